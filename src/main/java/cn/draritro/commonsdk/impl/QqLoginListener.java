/*
 * Maps tauth login UI results onto the shared UnipaySdkHolder state. An error or an unparsable
 * response reports -1, and a cancel reports 2. A complete response fills the static userInfo, then
 * signals login success with the openid as uid and an empty token.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {

    final UnipaySdkHolder sdk;

    QqLoginListener(UnipaySdkHolder sdk) {
        this.sdk = sdk;
    }

    public void onError(UiError error) {
        LogUtil.log("onError");
        LogUtil.log(error);
        sdk.onLoginResult(-1);
    }

    public void onComplete(Object response) {
        try {
            LogUtil.log("onComplete");
            LogUtil.log(response);
            // Every key read below must be present, or getString throws JSONException and login
            // fails with -1. Fields assigned before the missing key keep their new values.
            JSONObject jo = new JSONObject(response.toString());
            UnipaySdkHolder.userInfo.accessToken = jo.getString("access_token");
            UnipaySdkHolder.userInfo.uid = jo.getString("openid");
            UnipaySdkHolder.userInfo.payToken = jo.getString("pay_token");
            // expires_in is read only to require that it is present; its value is discarded.
            jo.getString("expires_in");
            UnipaySdkHolder.userInfo.pf = jo.getString("pf");
            UnipaySdkHolder.userInfo.pkey = jo.getString("pfkey");
            // uid and openid both take the same "openid" value.
            UnipaySdkHolder.userInfo.openid = jo.getString("openid");
            CallbackHelper.loginSuccess(sdk.activity, UnipaySdkHolder.userInfo.uid, "", UnipaySdkHolder.channel, sdk.callBack);
        } catch (JSONException e) {
            e.printStackTrace();
            sdk.onLoginResult(-1);
        }
    }

    public void onCancel() {
        LogUtil.log("onCancel");
        sdk.onLoginResult(2);
    }
}
