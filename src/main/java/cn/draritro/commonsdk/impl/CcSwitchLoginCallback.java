/*
 * Login listener used by CcPaySdkImpl.switchAccount. It stores the uid in the shared static field
 * and reports success with the token, or reports failure with -1 on fail or cancel.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.lion.ccpay.sdk.OnLoginCallBack;

class CcSwitchLoginCallback implements OnLoginCallBack {

    private final CcPaySdkImpl ccPaySdkImpl;

    CcSwitchLoginCallback(CcPaySdkImpl ccPaySdkImpl) {
        this.ccPaySdkImpl = ccPaySdkImpl;
    }
    @Override
    public void onLoginSuccess(String uid, String userName, String token) {
        ccPaySdkImpl.uid = uid;
        CallbackHelper.loginSuccess(ccPaySdkImpl.activity, ccPaySdkImpl.uid, token, "ccpay", ccPaySdkImpl.callBack);
    }

    @Override
    public void onLoginFail() {
        CallbackHelper.loginFailed(ccPaySdkImpl.activity, ccPaySdkImpl.callBack, -1);
    }

    @Override
    public void onLoginCancel() {
        CallbackHelper.loginFailed(ccPaySdkImpl.activity, ccPaySdkImpl.callBack, -1);
    }
}
