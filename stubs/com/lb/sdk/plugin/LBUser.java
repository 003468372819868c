package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.Response;

/**
 * STAND-IN: the LB SDK's user plug-in.
 */
public class LBUser {
    private static final LBUser user = new LBUser();

    public static LBUser getInstance() {
        return user;
    }

    public void login() {
        LBSDK sdk = LBSDK.getInstance();
        String name = "lb" + Math.abs(sdk.activity.getPackageName().hashCode());
        long time = System.currentTimeMillis() / 1000;
        sdk.listener.onLoginResult(LBSDK.refuse ? new LoginResult(0, null, 0, null)
                : new LoginResult(1, name, time, Integer.toHexString((name + time).hashCode())));
    }

    /** It supports exit and logout. */
    public boolean isSupport(String function) {
        return "exit".equals(function) || "logout".equals(function);
    }

    public void exit() {
        LBSDK.calls.add("exit");
        LBSDK.getInstance().listener.onExit(new Response(1));
    }

    public void logout() {
        LBSDK.calls.add("logout");
        LBSDK.getInstance().listener.onLogout(new Response(1));
    }
}
