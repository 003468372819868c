package cn.draritro.sdk.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The response cipher: Base64 of a 12-byte IV followed by AES-GCM cipher text and tag.
 */
public class CipherUtil {
    /** Returns "" when the data is malformed, tampered with or sealed with another key. */
    public static String decrypt(String data, String key) {
        try {
            byte[] raw = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                    new GCMParameterSpec(128, raw, 0, 12));
            return new String(cipher.doFinal(Arrays.copyOfRange(raw, 12, raw.length)), "UTF-8");
        } catch (Exception e) {
            Logger.d("decrypt failed: " + e);
            return "";
        }
    }
}
