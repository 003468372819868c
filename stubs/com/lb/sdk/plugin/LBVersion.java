package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;

/**
 * STAND-IN: the LB SDK's update plug-in.
 */
public class LBVersion {
    private static final LBVersion version = new LBVersion();

    public static LBVersion getInstance() {
        return version;
    }

    public void checkVersion() {
        LBSDK.calls.add("version");
    }
}
