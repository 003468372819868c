/*
 * Receives the UC SDK's events and writes their outcomes into the shared UcSdk state or the static
 * game callback UcSdk.callBack. Init records stateCode and any nonzero error code. A login stores
 * the sid, channel and game id as session data before CallbackHelper.loginSuccess checks it with
 * the server. A logout either restarts login when logoutFlag is set or asks the game to log in
 * again, and exit and pay results treat only code 0 as success.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;

import cn.draritro.commonsdk.api.UCcallback;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the UC SDK's events into the game's callbacks. A login's sid is the session the platform
 * server checks; a logout that UcSdk.switchAccount asked for logs in again.
 */
class UcEventReceiver extends SDKEventReceiver {
    final UcSdk sdk;
    final UCcallback callback;
    final Activity activity;

    UcEventReceiver(UcSdk sdk, UCcallback callback, Activity activity) {
        this.sdk = sdk;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onInitResult(int code, String msg) {
        // stateCode keeps the last init code even when it is 0, while errorCode changes only on a
        // failure.
        sdk.stateCode = code;
        if (code != 0) {
            sdk.errorCode = code;
        }
    }

    @Override
    public void onLoginResult(int code, String sid) {
        if (code != 0) {
            sdk.errorCode = code;
            CallbackHelper.loginFailed(activity, UcSdk.callBack, -1);
            return;
        }
        try {
            // Must come before loginSuccess, because its server check sends getSessionData with
            // the request.
            CommonBackLoginInfo.getInstance().setSessionData(new JSONObject().put("sid", sid).put("channel", sdk.channel)
                    .put("game_id", PhoneInfoUtil.getGameId(activity)));
        } catch (JSONException e) {
            // A JSON failure is only logged, and the login goes on with whatever session data was
            // there before.
            LogUtil.log(e);
        }
        // The sid stands in as the uid, with an empty token.
        CallbackHelper.loginSuccess(activity, sid, "", sdk.channel, UcSdk.callBack);
    }

    @Override
    public void onLogout() {
        if (sdk.logoutFlag) {
            // Cleared before login, so a later logout not started by a switch goes to the game.
            sdk.logoutFlag = false;
            sdk.login(activity, null);
        } else {
            UcSdk.callBack.ReloginOnFinish("账号已注销", 0);
        }
    }

    @Override
    public void onExitResult(int code) {
        // 0 means the player leaves the game; any other code keeps playing and gives -1.
        UcSdk.callBack.exitViewOnFinish(code == 0 ? "退出游戏" : "继续游戏", code == 0 ? 0 : -1);
    }

    @Override
    public void onPayResult(int code, String orderId) {
        CallbackHelper.payResult(UcSdk.callBack, code == 0 ? 0 : -2);
    }
}
