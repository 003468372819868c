package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.entry.KkkPayInfo;

/**
 * "继续充值" on the recharge-limit hint: closes it and pays.
 */
class ChargeLimitPayAction extends ChargeRealNameAction {
    ChargeLimitPayAction(SdkCenterManger manager, Activity context, KkkPayInfo info) {
        super(manager, context, info);
    }
}
