/*
 * Listener registered with the CC pay SDK by CcPaySdkImpl.init; when the account password changes,
 * it tells that SDK's singleton to take the user offline.
 */
package cn.draritro.commonsdk.impl;

import com.lion.ccpay.sdk.CCPaySdk;
import com.lion.ccpay.sdk.OnAccountPwdChangeListener;

class AccountPwdChangeCallback implements OnAccountPwdChangeListener {

    private final CcPaySdkImpl ccPaySdkImpl;

    AccountPwdChangeCallback(CcPaySdkImpl ccPaySdkImpl) {
        this.ccPaySdkImpl = ccPaySdkImpl;
    }

    @Override
    public void onAccountPwdChange() {

        //密码被修改了，通知下线
        CCPaySdk.getInstance().onOffline();
    }
}
