package com.selviro.blue.utils;

public class BleUtils {

    /**
     * Two upper-case hex digits per byte, no separator; null gives "".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking gives the byte's unsigned value, so -1 becomes "FF" and 10 becomes "0A".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Reads two hex digits (either case) per byte.
     */
    public static byte[] hexStringToByte(String hex) {
        // An odd length drops the last digit, e.g. "ABC" gives the one byte 0xAB. A null string
        // throws, and so does a non-hex pair.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
