/*
 * Action callback handed to LeGameSDK.onCreate during init; its exit-application hook does
 * nothing.
 */
package cn.draritro.commonsdk.impl;

import com.le.legamesdk.LeGameSDK;

class LetvActionCallback implements LeGameSDK.ActionCallBack {
    final LetvSdkAdapter adapter;

    LetvActionCallback(LetvSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void onExitApplication() {

    }
}
