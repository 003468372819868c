package com.tmgame.utils;

import android.util.Log;

/**
 * STAND-IN: the TianWan SDK's log.
 */
public class TMLogger {
    public static void d(Class<?> type, String msg) {
        Log.d(type.getSimpleName(), msg);
    }
}
