package com.qq5sdk.api;

/** STAND-IN: the QQ5 SDK's pay listener. */
public interface PayCallBack {
    void success();

    void failed(String reason);
}
