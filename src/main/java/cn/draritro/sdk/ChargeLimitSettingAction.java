package cn.draritro.sdk;

import android.app.Activity;

/**
 * "调整限额设置": closes the hint and opens the account centre's recharge-limit page.
 */
class ChargeLimitSettingAction extends ChargeLimitCancelAction {
    ChargeLimitSettingAction(SdkCenterManger manager, Activity context) {
        super(manager, context);
    }
}
