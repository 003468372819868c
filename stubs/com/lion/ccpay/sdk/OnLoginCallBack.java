package com.lion.ccpay.sdk;

/** STAND-IN: the CC pay SDK's login listener. */
public interface OnLoginCallBack {
    void onLoginSuccess(String uid, String userName, String token);

    void onLoginFail();

    void onLoginCancel();
}
