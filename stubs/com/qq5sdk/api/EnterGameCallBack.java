package com.qq5sdk.api;

/** STAND-IN: the QQ5 SDK's enter-game listener. */
public interface EnterGameCallBack {
    void success();

    void failed(String reason);
}
