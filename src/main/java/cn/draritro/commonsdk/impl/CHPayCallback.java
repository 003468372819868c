/*
 * Payment listener for CHSdk.onlinePay: success reports pay result 0 and failure reports -2. The
 * order ID and failure reason are not passed on.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.chsdk.api.PayCallBack;

class CHPayCallback implements PayCallBack {
    private final ChSdkImpl channelSdk;
    CHPayCallback(ChSdkImpl channelSdk) {
        this.channelSdk = channelSdk;
    }


    @Override
    public void success(String orderId) {
        // 支付成功
        CallbackHelper.payResult(channelSdk.callBack, 0);
    }

    @Override
    public void failed(String reason) {
        // 支付失败
        CallbackHelper.payResult(channelSdk.callBack, -2);
    }
}
