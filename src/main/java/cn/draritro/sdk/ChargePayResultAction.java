/*
 * Carries the manager, activity and charge across the asynchronous charge check. When the server's
 * reply arrives, it goes to the manager's doPay together with the charge it belongs to.
 */
package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.api.ResponseCallback;
import cn.draritro.sdk.entry.KkkPayInfo;

/**
 * The charge check's reply decides how the charge goes on.
 */
class ChargePayResultAction implements ResponseCallback {
    final SdkCenterManger manager;
    final Activity context;
    final KkkPayInfo info;

    ChargePayResultAction(SdkCenterManger manager, Activity context, KkkPayInfo info) {
        this.manager = manager;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onResponse(String response) {
        manager.doPay(context, info, response);
    }
}
