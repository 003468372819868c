/*
 * Handles the TM game SDK login result for TianWanSdk. On status 100 it shows a toast and copies
 * the login name and key from the SDK's client info into the TianWanSdk. It also stores the name
 * in the static userId, which gates and tags extended-data reports, and then reports success under
 * the "tianwan" channel. Any other status reports failure code -1 through notifyLoginFailed.
 */
package cn.draritro.commonsdk.impl;

import android.widget.Toast;

import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;

import com.tmgame.TMCallBackListener;
import com.tmgame.TMGameSDK;
import com.tmgame.utils.TMLogger;

class LoginCallback implements TMCallBackListener {

    final TianWanSdk sdk;

    LoginCallback(TianWanSdk sdk) {
        this.sdk = sdk;
    }

    public void callback(int statusCode, String msg) {
        TMLogger.d(getClass(), ("登录返回数据statuscode:" + statusCode));
        if (statusCode == 100) {
            Toast.makeText(sdk.activity, "登陆成功", Toast.LENGTH_LONG).show();
            sdk.loginName = TMGameSDK.defaultSDK().getClientInfo().getLoginName();
            sdk.loginKey = TMGameSDK.defaultSDK().getClientInfo().getLoginKey();
            LogUtil.log("获得登录用户名:" + sdk.loginName);
            TianWanSdk.userId = sdk.loginName;
            CallbackHelper.loginSuccess(sdk.activity, sdk.loginName, sdk.loginKey, "tianwan", sdk.callBack);
        } else {
            sdk.notifyLoginFailed();
        }
    }
}
