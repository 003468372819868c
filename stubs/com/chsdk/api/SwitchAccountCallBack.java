package com.chsdk.api;

/** STAND-IN: the CH SDK's account-switch listener. */
public interface SwitchAccountCallBack {
    void finish();
}
