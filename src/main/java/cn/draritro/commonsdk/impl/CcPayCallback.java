/*
 * Payment listener for CcPaySdkImpl.pay that maps the CC pay result code onto the common pay
 * result.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.lion.ccpay.sdk.OnPayListener;

class CcPayCallback implements OnPayListener {

    private final CcPaySdkImpl ccPaySdkImpl;

    CcPayCallback(CcPaySdkImpl ccPaySdkImpl) {
        this.ccPaySdkImpl = ccPaySdkImpl;
    }
    @Override
    public void onPayResult(int resultCode, String orderId, String msg) {
        // 200 视为成功，201~203 视为未完成，其余不回调
        switch (resultCode) {
            // The order ID and message are ignored; only the code decides the result.
            case 200:
                CallbackHelper.payResult(ccPaySdkImpl.callBack, 0);
                break;
            case 201:
            case 202:
            case 203:
                CallbackHelper.payResult(ccPaySdkImpl.callBack, -1);
                break;
        }
    }
}
