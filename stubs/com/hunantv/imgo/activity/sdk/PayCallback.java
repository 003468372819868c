package com.hunantv.imgo.activity.sdk;

/** STAND-IN: the Mango SDK's pay listener; code 0 is a payment made. */
public interface PayCallback {
    void onPayResult(int code, String msg);
}
