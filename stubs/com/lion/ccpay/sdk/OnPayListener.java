package com.lion.ccpay.sdk;

/** STAND-IN: the CC pay SDK's pay listener. */
public interface OnPayListener {
    void onPayResult(int code, String orderId, String msg);
}
