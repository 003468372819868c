package cn.draritro.sdk;

import android.app.Activity;

/**
 * "前往设置限额 / 调整充值限额": closes the hint and opens the account centre's recharge-limit page.
 */
class ChargeLimitAdjustAction extends ChargeLimitCancelAction {
    ChargeLimitAdjustAction(SdkCenterManger manager, Activity context) {
        super(manager, context);
    }
}
