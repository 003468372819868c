package com.chsdk.api;

/** STAND-IN: the CH SDK's level-report listener. */
public interface UpdateLevelCallBack {
    void success();

    void failed(String reason);
}
