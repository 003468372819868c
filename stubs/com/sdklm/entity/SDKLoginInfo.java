package com.sdklm.entity;

import android.app.Activity;

/**
 * STAND-IN: the ShouMeng SDK's login parameters.
 */
public class SDKLoginInfo {
    public Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
