package com.hunantv.imgo.activity.sdk;

/** STAND-IN: the Mango SDK's login listener. */
public interface LoginCallback {
    void onLoginSuccess(com.hunantv.imgo.activity.sdk.bean.UserInfo userInfo);

    void onLoginFailed(String msg);
}
