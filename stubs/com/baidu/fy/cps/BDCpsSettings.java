package com.baidu.fy.cps;

/**
 * STAND-IN: Baidu CPS's settings.
 */
public class BDCpsSettings {
    String appId;
    String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
