/*
 * Hashes the UTF-8 bytes of text with MD5 into lowercase hex, two digits per byte, so the result
 * is 32 characters.
 */
package cn.draritro.commonsdk.util;

import java.security.MessageDigest;

public class Md5Util {
    /** The MD5 of the UTF-8 text in hex. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // The 0xff mask turns a negative byte such as -1 into 255, so it prints as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every failure becomes unchecked, a null text included.
            throw new IllegalStateException(e);
        }
    }
}
