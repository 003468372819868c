package com.sdklm.shoumeng.sdk.app;

import android.app.Application;

import com.sdklm.shoumeng.sdk.game.ShouMengSDKManager;

/**
 * STAND-IN: the ShouMeng SDK's set-up in the Application.
 */
public class GameApplication {
    public static void init(Application application) {
        ShouMengSDKManager.calls.add("application");
    }
}
