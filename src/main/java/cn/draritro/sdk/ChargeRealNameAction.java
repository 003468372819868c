/*
 * Click handler that keeps the activity and charge it was built with. On a click it first
 * dismisses the manager's baseHintDialog, then passes that same charge to the manager's goPay.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.view.View;

import cn.draritro.sdk.entry.KkkPayInfo;

/**
 * "继续充值": closes the hint and pays.
 */
class ChargeRealNameAction implements View.OnClickListener {
    final SdkCenterManger manager;
    final Activity context;
    final KkkPayInfo info;

    ChargeRealNameAction(SdkCenterManger manager, Activity context, KkkPayInfo info) {
        this.manager = manager;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        manager.baseHintDialog.dismiss();
        manager.goPay(context, info);
    }
}
