package cn.draritro.sdk;

import android.app.Activity;
import android.view.View;

/**
 * "前往设置": drops the charge and opens the account centre's recharge-limit page.
 */
class ChargeLimitCancelAction implements View.OnClickListener {
    final SdkCenterManger manager;
    final Activity context;

    ChargeLimitCancelAction(SdkCenterManger manager, Activity context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        manager.baseHintDialog.dismiss();
        AccountActivity.startWithExtra(context, 3, 4, null);
    }
}
