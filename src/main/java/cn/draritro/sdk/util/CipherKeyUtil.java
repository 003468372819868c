package cn.draritro.sdk.util;

/**
 * Derives the per-reply key from the reply's timestamp and the secret the SDK shares with the
 * platform server.
 */
public class CipherKeyUtil {
    private static final String SECRET = "draritro-sdk-reply";

    public static String getKey(String ts) {
        return KeyUtil.makeKey(ts + SECRET).substring(0, 8);
    }
}
