package com.chsdk.api;

/** STAND-IN: the CH SDK's login listener. */
public interface LoginCallBack {
    void failed(String reason);

    void success(String userName, String userId, String token);

    void exit();
}
