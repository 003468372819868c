package com.qq5sdk.api;

/** STAND-IN: the QQ5 SDK's login listener. */
public interface LoginCallBack {
    void success(String uid, String token);

    void failed(String reason);
}
