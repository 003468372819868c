/*
 * Handles the TM game SDK init result. Status 100 goes straight on to the account login through
 * sdk.startLogin, using the activity stored on the TianWanSdk. Any other status is only logged and
 * starts nothing further.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.LogUtil;

import com.tmgame.TMCallBackListener;

class InitCallback implements TMCallBackListener {

    final TianWanSdk sdk;

    InitCallback(TianWanSdk sdk) {
        this.sdk = sdk;
    }

    public void callback(int statusCode, String msg) {
        LogUtil.log("SDK初始化接口返回数据statuscode:" + statusCode + " msg:" + msg);
        switch (statusCode) {
            case 100:
                LogUtil.log("chushihuachengg");
                sdk.startLogin(sdk.activity);
                break;
            default:
                break;
        }
    }
}
