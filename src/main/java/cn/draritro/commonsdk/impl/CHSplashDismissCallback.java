/*
 * Splash-dismiss listener given to CHSdk.init; dismissal does nothing, whatever the guide flag
 * says.
 */
package cn.draritro.commonsdk.impl;

import com.chsdk.api.SplashDismissListener;

class CHSplashDismissCallback implements SplashDismissListener {

    private final ChSdkImpl channelSdk;

    CHSplashDismissCallback(ChSdkImpl channelSdk) {
        this.channelSdk = channelSdk;
    }

    @Override
    public void dismiss(boolean isNeedGuide) {
    }
}
