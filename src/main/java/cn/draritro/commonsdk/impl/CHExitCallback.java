/*
 * Exit callback passed to CHSdk.handleBackAction; when the channel confirms exit, it reports
 * exitViewOnFinish to the game with code 0.
 */
package cn.draritro.commonsdk.impl;

import com.chsdk.api.ExitCallBack;

class CHExitCallback implements ExitCallBack {
    private final ChSdkImpl channelSdk;

    CHExitCallback(ChSdkImpl channelSdk) {
        this.channelSdk = channelSdk;
    }

    @Override
    public void exit() {
        channelSdk.callBack.exitViewOnFinish("退出游戏", 0);
    }
}
