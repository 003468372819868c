/*
 * Receives payment results from the unipay service through a Binder callback stub. It builds a
 * JSON record that combines the result fields with the order, amount, app id, stored login tokens,
 * pay type and zone. A resultCode of 0 sends message 9000 to the holder's handler and starts a
 * PayReportTask on a new thread to report the record. Any other code sends message 0 and reports
 * nothing.
 */
package cn.draritro.commonsdk.impl;

import android.os.RemoteException;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UnipayCallback extends IUnipayServiceCallBack.Stub {

    final UnipaySdkHolder sdk;

    UnipayCallback(UnipaySdkHolder sdk) {
        this.sdk = sdk;
    }

    public void UnipayNeedLogin() throws RemoteException {
        // Only logged; no login is started from here.
        LogUtil.log("UnipayNeedLogin");
    }

    public void UnipayCallBack(int resultCode, int payChannel, int payState,
                               int providerState, int saveNum, String resultMsg,
                               String extendInfo) throws RemoteException {
        JSONObject object = new JSONObject();
        // A JSONException stops the remaining puts, but the partly filled object is still used
        // below.
        try {
            object.put("resultCode", resultCode);
            object.put("payChannel", payChannel);
            object.put("payState", payState);
            object.put("providerState", providerState);
            object.put("saveNum", saveNum);
            object.put("resultMsg", resultMsg);
            object.put("extendInfo", extendInfo);
            object.put("order_id", sdk.orderId);
            // amount is saveNum divided by the holder's rate; for example, saveNum 100 with rate
            // 10 gives 10.
            object.put("amount", saveNum / sdk.rate);
            object.put("appid", PhoneInfoUtil.getAppIdTX(sdk.activity));
            // These tokens come from the static userInfo that QqLoginListener filled at login.
            object.put("openkey", UnipaySdkHolder.userInfo.accessToken);
            object.put("pay_token", UnipaySdkHolder.userInfo.payToken);
            object.put("openid", UnipaySdkHolder.userInfo.openid);
            object.put("pf", UnipaySdkHolder.userInfo.pf);
            object.put("pfkey", UnipaySdkHolder.userInfo.pkey);
            object.put("type", sdk.type);
            object.put("zoneid", PhoneInfoUtil.getServiceID(sdk.activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (resultCode == 0) {
            sdk.handler.sendEmptyMessage(9000);
            new Thread(new PayReportTask(this, object)).start();
        } else {
            sdk.handler.sendEmptyMessage(0);
        }
    }
}
