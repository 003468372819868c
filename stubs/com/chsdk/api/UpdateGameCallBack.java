package com.chsdk.api;

/** STAND-IN: the CH SDK's game-update listener. */
public interface UpdateGameCallBack {
    void dismiss();
}
