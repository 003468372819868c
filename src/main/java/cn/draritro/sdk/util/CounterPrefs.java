package cn.draritro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters, times and switches the SDK keeps on the device. Switches are on until turned off.
 */
public class CounterPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("kkk_counter", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Whether the account centre's notice banner is still shown to this user. */
    public static boolean isNoticeEnabled(Context context, String userId) {
        return getBoolean(context, "notice_" + userId);
    }

    public static void setNoticeEnabled(Context context, String userId, boolean enabled) {
        putBoolean(context, "notice_" + userId, enabled);
    }
}
