/*
 * When the Mango SDK logs the user out, tells the game through the adapter's callback to log in
 * again, with code 0.
 */
package cn.draritro.commonsdk.impl;

import com.hunantv.imgo.activity.sdk.LogoutCallback;

class MangoLogoutCallback implements LogoutCallback {
    final MangoSdkAdapter adapter;

    MangoLogoutCallback(MangoSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLogout() {
        adapter.callBack.ReloginOnFinish("账号已注销", 0);
    }
}
