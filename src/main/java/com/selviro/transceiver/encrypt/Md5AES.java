/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, two per
 * digest byte. Both methods share the byte-to-hex conversion. They differ in how the string
 * becomes bytes: the platform default charset in one, UTF-8 in the other. They also differ in what
 * they return when MD5 is unavailable.
 */
package com.selviro.transceiver.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5AES {
    /**
     * @param inStr 要加密的字符串
     * @return 加密后的16进制字符串
     */
    public static String encryption(String inStr) {

        // Stays empty if MD5 is unavailable, so the caller gets an empty string rather than an
        // exception.
        String result = new String();
        try {
            MessageDigest md = null;
            md = MessageDigest.getInstance("MD5");
            md.update(inStr.getBytes());//输入要加密的字符串

            byte b[] = md.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 turns, for example, -1 into 255, which
                // prints as "ff".
                int i = b[offset];
                if (i < 0)
                    i += 256;
                // Pads single-digit values, so 10 becomes "0a" and every byte stays two characters
                // wide.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        return result;
    }

    public static String md5Encode(String inStr) throws Exception {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        // Uses UTF-8 rather than the default charset used by encryption, so non-ASCII input can
        // hash differently between the two methods.
        byte[] byteArray = inStr.getBytes("UTF-8");
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff gives the same unsigned value as the +256 step in encryption.
            int val = ((int) md5Bytes[i]) & 0xff;

            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString().toLowerCase();
    }


}
