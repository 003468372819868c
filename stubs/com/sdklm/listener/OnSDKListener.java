package com.sdklm.listener;

/** STAND-IN: the ShouMeng SDK's listener. */
public interface OnSDKListener {
    void onInitFinish(int code, String message);

    void onPayResult(int code, String message);

    void onLoginResult(int code, String message);

    void onExtendResult(int code, String message);
}
