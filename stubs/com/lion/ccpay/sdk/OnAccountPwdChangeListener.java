package com.lion.ccpay.sdk;

/** STAND-IN: the CC pay SDK's password-change listener. */
public interface OnAccountPwdChangeListener {
    void onAccountPwdChange();
}
