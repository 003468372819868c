package cn.draritro.sdk.util;

import android.util.Log;

/**
 * SDK log output, switched by SdkCenterManger.setDebuggable.
 */
public class Logger {
    public static boolean debug = false;

    public static void d(String msg) {
        if (debug) {
            Log.d("game_sdk", msg);
        }
    }
}
