package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.hunantv.imgo.activity.sdk.PayCallback;

/**
 * Code 0 is a payment made; any other code a payment not made.
 */
class MangoPayCallback implements PayCallback {
    final MangoSdkAdapter adapter;

    MangoPayCallback(MangoSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPayResult(int code, String msg) {
        CallbackHelper.payResult(adapter.callBack, code == 0 ? 0 : -2);
    }
}
