package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.jiubang.game2324.PayCallBack;

/**
 * The Jiubang payment's outcome: 0 is paid, anything else a failed payment.
 */
class JiubangPayCallback implements PayCallBack {
    private final JiubangSdkAdapter adapter;

    JiubangPayCallback(JiubangSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callback(int code, String msg) {
        CallbackHelper.payResult(adapter.callBack, code == 0 ? 0 : -2);
    }
}
