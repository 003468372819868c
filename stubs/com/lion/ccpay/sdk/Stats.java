package com.lion.ccpay.sdk;

import android.app.Activity;

/**
 * STAND-IN: the CC pay SDK's statistics.
 */
public class Stats {
    public static void onResume(Activity activity) {
        CCPaySdk.calls.add("resume");
    }

    public static void onPause(Activity activity) {
        CCPaySdk.calls.add("pause");
    }
}
