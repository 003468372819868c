/*
 * Click handler that holds only the manager and activity, with no charge. On a click it dismisses
 * the manager's baseHintDialog, then calls showRealNameView on the same activity.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.view.View;

/**
 * "填写信息": drops the charge and opens the real-name page.
 */
class ChargeRealNameCancelAction implements View.OnClickListener {
    final SdkCenterManger manager;
    final Activity context;

    ChargeRealNameCancelAction(SdkCenterManger manager, Activity context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        manager.baseHintDialog.dismiss();
        manager.showRealNameView(context);
    }
}
