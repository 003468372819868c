package cn.draritro.sdk;

import android.app.Activity;

/**
 * "填写我的实名信息": closes the hint and opens the real-name page.
 */
class RealNameFillAction extends ChargeRealNameCancelAction {
    RealNameFillAction(SdkCenterManger manager, Activity context) {
        super(manager, context);
    }
}
