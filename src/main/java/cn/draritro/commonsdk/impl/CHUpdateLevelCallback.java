/*
 * Receives the ch SDK's level-update outcome and only logs it through LogUtil; nothing reaches the
 * game's listener.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.LogUtil;

import com.chsdk.api.UpdateLevelCallBack;

class CHUpdateLevelCallback implements UpdateLevelCallBack {
    private final ChSdkImpl channelSdk;

    CHUpdateLevelCallback(ChSdkImpl channelSdk) {
        this.channelSdk = channelSdk;
    }

    @Override
    public void success() {
        LogUtil.log("ch updateLevel success");
    }

    @Override
    public void failed(String reason) {
        LogUtil.log("ch updateLevel failed: " + reason);
    }
}
