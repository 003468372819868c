package com.qq5sdk.api;

/** STAND-IN: the QQ5 SDK's level-report listener. */
public interface UpdateLevelCallBack {
    void success();

    void failed(String reason);
}
