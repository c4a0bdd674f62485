/*
 * Wraps a command code and optional payload in the outgoing frame: 0xAA, code, payload length,
 * payload, one zero byte, then 0xAA.
 */
package com.selviro.transceiver.ble;

public class IssuedUtil {

    public static final byte HEAD_INDEX = (byte) 0xaa;
    public static final byte BOTTOM_INDEX = (byte) 0xaa;
    public static final byte RESPONSE_HEAD_INDEX = (byte) 0xbb;
    public static final byte RESPONSE_BOTTOM_INDEX = (byte) 0xbb;

    /**
     * Returns 5 + n bytes for an n-byte payload, so index 3 + n stays zero before the tail. Null
     * and an empty array both give five bytes with length 0. The length byte keeps only the low 8
     * bits of n.
     */
    public static byte[] getSendByte(byte cmd, byte[] buffer) {
        byte[] bytes;

        if (buffer == null) {
            bytes = new byte[5];
        } else {
            bytes = new byte[5 + buffer.length];
        }
        bytes[0] = HEAD_INDEX;
        bytes[1] = cmd;
        if (buffer != null) {
            bytes[2] = (byte) buffer.length;
        }

        if (buffer != null) {
            System.arraycopy(buffer, 0, bytes, 3, buffer.length);
        }
        bytes[bytes.length - 1] = BOTTOM_INDEX;

        return bytes;
    }

}
