/*
 * Maps TM game SDK payment results onto CommonSdkCallBack pay codes: status 100 becomes 0 and
 * status 101 becomes -2. Any other status is not matched by either branch, so the game receives no
 * pay result for it.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;

import com.tmgame.TMCallBackListener;
import com.tmgame.utils.TMLogger;

class PayCallback implements TMCallBackListener {

    final TianWanSdk sdk;

    PayCallback(TianWanSdk sdk) {
        this.sdk = sdk;
    }

    public void callback(int statusCode, String msg) {
        TMLogger.d(getClass(), ("充值返回值statuscode:" + statusCode));
        if (statusCode == 100) {
            //充值成功
            CallbackHelper.payResult(sdk.callBack, 0);
            LogUtil.log("充值成功");
        } else if (statusCode == 101) {
            //充值失败
            CallbackHelper.payResult(sdk.callBack, -2);
            LogUtil.log("充值失败");
        }
    }
}
