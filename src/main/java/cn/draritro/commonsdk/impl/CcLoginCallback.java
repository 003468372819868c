/*
 * Login listener for the CC pay SDK login started by CcPaySdkImpl. Success stores the uid in the
 * shared static field and reports success with the keycode through the adapter's activity and
 * callback. Failure and cancel both report login failure with -1.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.lion.ccpay.sdk.OnLoginCallBack;

class CcLoginCallback implements OnLoginCallBack {

    private final CcPaySdkImpl ccPaySdkImpl;

    CcLoginCallback(CcPaySdkImpl ccPaySdkImpl) {
        this.ccPaySdkImpl = ccPaySdkImpl;
    }
    @Override
    public void onLoginSuccess(String uid, String userName, String keycode) {
        //登陆成功
        ccPaySdkImpl.uid = uid;
        CallbackHelper.loginSuccess(ccPaySdkImpl.activity, ccPaySdkImpl.uid, keycode, "ccpay", ccPaySdkImpl.callBack);
    }

    @Override
    public void onLoginFail() {
        //登陆失败
        CallbackHelper.loginFailed(ccPaySdkImpl.activity, ccPaySdkImpl.callBack, -1);
    }

    @Override
    public void onLoginCancel() {
        //登陆取消
        CallbackHelper.loginFailed(ccPaySdkImpl.activity, ccPaySdkImpl.callBack, -1);
    }
}
