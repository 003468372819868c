package cn.draritro.sdk.util;

import java.security.MessageDigest;

/**
 * Turns a reply's key material into the 16-character AES key of the response cipher.
 */
public class KeyUtil {
    /** The first 16 hex digits of the MD5 of sign. */
    public static String makeKey(String sign) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sign.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
