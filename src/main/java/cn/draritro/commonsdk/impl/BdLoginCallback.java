/*
 * Login callback that BdCpsSdkImpl hands to the SdkCenterManger login view. On code 0 it stores
 * the uid on the adapter and fills the shared CommonBackLoginInfo with Baidu CPS details. It also
 * stores a session JSON of uid, time, sign, channel and game ID there, reports login success, then
 * sends the Baidu login tag. Any other code goes to onLoginFailed.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.api.LoginCallBack;

import com.baidu.fy.cps.BDCpsSDK;

import org.json.JSONException;
import org.json.JSONObject;

class BdLoginCallback implements LoginCallBack {

    final private BdCpsSdkImpl bdCpsSdk;

    BdLoginCallback(BdCpsSdkImpl bdCpsSdk) {

        this.bdCpsSdk = bdCpsSdk;
    }

    /*
     * 平台账号的登陆回调
     */
    @Override
    public void callback(int code, String uid, String time,
                         String sign, String data) {
        if (code == 0) {

            bdCpsSdk.uid = uid;
            LogUtil.log("uid =" + bdCpsSdk.uid);
            JSONObject jsonObject = new JSONObject();

            try {

                CommonBackLoginInfo.getInstance().bdcps_AppId = PhoneInfoUtil.getAppIdBaiducps(bdCpsSdk.activity)+"";
                CommonBackLoginInfo.getInstance().bdcps_AppName = PhoneInfoUtil.getAppName(bdCpsSdk.activity);
                CommonBackLoginInfo.getInstance().bdcps_TagId = BDCpsSDK.getTagID(bdCpsSdk.activity);
                jsonObject.put("uid", uid);
                jsonObject.put("time", time);
                jsonObject.put("sign", sign);
                jsonObject.put("channel", bdCpsSdk.channelName);
                // 游戏id
                jsonObject.put("game_id", PhoneInfoUtil.getGameId(bdCpsSdk.activity));

                CommonBackLoginInfo.getInstance().setSessionData(jsonObject);
                CommonBackLoginInfo.getInstance().hasCheck = true;
                CallbackHelper.loginSuccess(bdCpsSdk.activity, bdCpsSdk.uid, "", bdCpsSdk.channelName,
                        bdCpsSdk.callBack);
                // reportLogin runs after the success callback and relies on the uid stored above;
                // a JSON error skips both the success callback and the tag.
                bdCpsSdk.reportLogin();



            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            // The failure code is passed through unchanged.
            bdCpsSdk.onLoginFailed(code);
        }

    }
}
