/*
 * Switch-account listener from ChSdkImpl.switchAccount. When the channel finishes the switch, it
 * starts a new CHSdk login with the saved activity and a CHSwitchLoginCallback, passing false as
 * the last argument.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;

import com.chsdk.api.CHSdk;
import com.chsdk.api.SwitchAccountCallBack;

class CHSwitchAccountCallback implements SwitchAccountCallBack {

    final ChSdkImpl channelSdk;
    private final Activity activity;

    CHSwitchAccountCallback(ChSdkImpl channelSdk, Activity activity) {
        this.channelSdk = channelSdk;
        this.activity = activity;
    }

    @Override
    public void finish() {
        CHSdk.login(activity, new CHSwitchLoginCallback(this), false);
    }
}
