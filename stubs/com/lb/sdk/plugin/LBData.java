package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.UserExtraData;

/**
 * STAND-IN: the LB SDK's data plug-in.
 */
public class LBData {
    private static final LBData data = new LBData();

    public static LBData getInstance() {
        return data;
    }

    public void submitUserData(UserExtraData extra) {
        LBSDK.calls.add("data " + extra.dataType + " " + extra.roleID + " " + extra.uid);
    }
}
