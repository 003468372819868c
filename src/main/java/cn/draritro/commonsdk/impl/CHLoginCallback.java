/*
 * Login listener that ChSdkImpl passes to CHSdk.login. On success it stores the user ID on
 * ChSdkImpl and builds session JSON with the user ID, the unchanged token, the current time, API
 * version 2, channel "ch" and the game ID. It saves that JSON and the token in CommonBackLoginInfo
 * and reports success. Failure and the exit button both report login failure with -1.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.chsdk.api.LoginCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CHLoginCallback implements LoginCallBack {

    private final ChSdkImpl channelSdk;

    CHLoginCallback(ChSdkImpl channelSdk) {
        this.channelSdk = channelSdk;
    }

    @Override
    public void failed(String reason) {
        // 失败
        CallbackHelper.loginFailed(channelSdk.activity, channelSdk.callBack, -1);
    }

    @Override
    public void success(String userName, String userId, String token) {
        // 成功，原样传递渠道返回的token
        channelSdk.userId = "" + userId;
        JSONObject jsonObject = new JSONObject();

        try {

            // userId was made a string above, so a null ID is stored as "null".
            jsonObject.put("userid", channelSdk.userId);
            jsonObject.put("token", token);
            jsonObject.put("times", "" + System.currentTimeMillis());
            jsonObject.put("platform_api_version", 2);

            jsonObject.put("channel", "ch");
            jsonObject.put("game_id", PhoneInfoUtil.getGameId(channelSdk.activity));
            CommonBackLoginInfo.getInstance().setSessionData(jsonObject);
            CommonBackLoginInfo.getInstance().hasCheck = true;
            CommonBackLoginInfo.getInstance().channelToken = token;
            // The user ID fills both ID arguments of loginSuccess; a JSON error skips this call,
            // and no result is reported.
            CallbackHelper.loginSuccess(channelSdk.activity, channelSdk.userId, channelSdk.userId, "ch",
                    channelSdk.callBack);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void exit() {
        // 点击退出
        CallbackHelper.loginFailed(channelSdk.activity, channelSdk.callBack, -1);
    }
}
