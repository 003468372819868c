package com.lion.ccpay.sdk;

import android.app.Application;

/**
 * STAND-IN: the CC pay SDK's set-up in the Application.
 */
public class CCPaySdkApplicationUtils {
    private static final CCPaySdkApplicationUtils instance = new CCPaySdkApplicationUtils();

    public static CCPaySdkApplicationUtils getInstance(Application application) {
        CCPaySdk.calls.add("application");
        return instance;
    }
}
