package com.lb.sdk.listener;

/** STAND-IN: the LB SDK's listener. */
public interface ILBSDKListener {
    void onPayResult(com.lb.sdk.bean.Response response);

    void onLogout(com.lb.sdk.bean.Response response);

    void onLoginResult(com.lb.sdk.bean.LoginResult result);

    void onExit(com.lb.sdk.bean.Response response);
}
