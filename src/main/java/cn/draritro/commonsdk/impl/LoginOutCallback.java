/*
 * Logout listener registered in CcPaySdkImpl.init; when the CC pay user logs out, it reports a
 * relogin to the game with code 0.
 */
package cn.draritro.commonsdk.impl;

import com.lion.ccpay.sdk.OnLoginOutAction;

class LoginOutCallback implements OnLoginOutAction {

    private final CcPaySdkImpl ccPaySdkImpl;

    LoginOutCallback(CcPaySdkImpl ccPaySdkImpl) {
        this.ccPaySdkImpl = ccPaySdkImpl;
    }

    @Override
    public void onLoginOut() {
        //切换账号
        ccPaySdkImpl.callBack.ReloginOnFinish("切换账号", 0);
    }
}
