package com.chsdk.api;

/** STAND-IN: the CH SDK's pay listener. */
public interface PayCallBack {
    void success(String orderId);

    void failed(String reason);
}
