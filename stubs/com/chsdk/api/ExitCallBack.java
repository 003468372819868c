package com.chsdk.api;

/** STAND-IN: the CH SDK's exit listener. */
public interface ExitCallBack {
    void exit();
}
