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

    final private BdCpsSdkImpl bcCpsSdk;

    BdLoginCallback(BdCpsSdkImpl bcCpsSdk) {

        this.bcCpsSdk = bcCpsSdk;
    }

    /*
     * 平台账号的登陆回调
     */
    @Override
    public void callback(int code, String uid, String time,
                         String sign, String data) {
        if (code == 0) {

            bcCpsSdk.uid = uid;
            LogUtil.log("uid =" + bcCpsSdk.uid);
            JSONObject jsonObject = new JSONObject();

            try {

                CommonBackLoginInfo.getInstance().bdcps_AppId = PhoneInfoUtil.getAppIdBaiducps(bcCpsSdk.activity)+"";
                CommonBackLoginInfo.getInstance().bdcps_AppName = PhoneInfoUtil.getAppName(bcCpsSdk.activity);
                CommonBackLoginInfo.getInstance().bdcps_TagId = BDCpsSDK.getTagID(bcCpsSdk.activity);
                jsonObject.put("uid", uid);
                jsonObject.put("time", time);
                jsonObject.put("sign", sign);
                jsonObject.put("channel", bcCpsSdk.channelName);
                // 游戏id
                jsonObject.put("game_id", PhoneInfoUtil.getGameId(bcCpsSdk.activity));

                CommonBackLoginInfo.getInstance().setSessionData(jsonObject);
                CommonBackLoginInfo.getInstance().hasCheck = true;
                CallbackHelper.loginSuccess(bcCpsSdk.activity, bcCpsSdk.uid, "", bcCpsSdk.channelName,
                        bcCpsSdk.callBack);
                bcCpsSdk.reportLogin();



            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            bcCpsSdk.onLoginFailed(code);
        }

    }
}
