/*
 * Routes the Mango SDK's login result to MangoSdkAdapter. Success hands the user info to
 * applyUserInfo, and failure gives the game's callback code -1 with the adapter's activity.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.hunantv.imgo.activity.sdk.LoginCallback;
import com.hunantv.imgo.activity.sdk.bean.UserInfo;

class MangoLoginCallback implements LoginCallback {
    final MangoSdkAdapter adapter;

    MangoLoginCallback(MangoSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        adapter.applyUserInfo(userInfo);
    }

    @Override
    public void onLoginFailed(String msg) {
        CallbackHelper.loginFailed(adapter.activity, adapter.callBack, -1);
    }
}
