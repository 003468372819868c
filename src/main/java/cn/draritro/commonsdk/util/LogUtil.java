/*
 * Writes debug logs under the tag "commonsdk" only while debug is on, which channel setDebug calls
 * set.
 */
package cn.draritro.commonsdk.util;

import android.util.Log;

public class LogUtil {
    public static boolean debug = false;

    public static void log(Object msg) {
        if (debug) {
            Log.d("commonsdk", String.valueOf(msg));
        }
    }
}
