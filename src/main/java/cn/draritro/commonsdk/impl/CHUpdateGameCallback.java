/*
 * Update listener given to CHSdk.init; its dismiss event does nothing.
 */
package cn.draritro.commonsdk.impl;

import com.chsdk.api.UpdateGameCallBack;

class CHUpdateGameCallback implements UpdateGameCallBack {

    private final ChSdkImpl channelSdk;

    CHUpdateGameCallback(ChSdkImpl channelSdk) {

        this.channelSdk = channelSdk;
    }

    @Override
    public void dismiss() {
    }
}
