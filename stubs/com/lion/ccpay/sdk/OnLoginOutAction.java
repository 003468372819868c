package com.lion.ccpay.sdk;

/** STAND-IN: the CC pay SDK's logout listener. */
public interface OnLoginOutAction {
    void onLoginOut();
}
