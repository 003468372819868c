package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.os.Handler;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ends the channel steps in the game's callback. A channel login is checked with the platform
 * server, which answers the platform's uid for the channel user.
 */
public class CallbackHelper {

    /** Checks the login (uid and token with the session data) and gives the game its result. */
    public static void loginSuccess(final Activity activity, String uid, String token, String channel,
                                    final CommonSdkCallBack callBack) {
        check(activity, uid, token, channel, new ResponseCallback() {
            @Override
            public void onResponse(String reply) {
                if (reply == null) {
                    loginFailed(activity, callBack, -1);
                } else {
                    callBack.loginOnFinish(reply, 0);
                }
            }
        });
    }

    /** The Letv path: the check's outcome goes to the handler as message 200 (ok) or 0. */
    public static void verifyLogin(Activity activity, String uid, String partnerId, String channel,
                                   CommonSdkCallBack callBack, final Handler handler) {
        check(activity, uid, partnerId, channel, new ResponseCallback() {
            @Override
            public void onResponse(String reply) {
                handler.sendEmptyMessage(reply == null ? 0 : 200);
            }
        });
    }

    /** After verifyLogin: the game gets the platform uid the check found. */
    public static void loginSuccess(Activity activity, String uid, String partnerId, CommonSdkCallBack callBack) {
        callBack.loginOnFinish(CommonBackLoginInfo.getInstance().userId, 0);
    }

    public static void loginFailed(Activity activity, CommonSdkCallBack callBack, int code) {
        callBack.loginOnFinish("", code);
    }

    public static void payResult(CommonSdkCallBack callBack, int code) {
        callBack.chargeOnFinish(code == 0 ? "充值成功" : "充值失败", code);
    }

    /** Hands the platform uid, or null when the server refused the session, to done. */
    private static void check(Activity activity, String uid, String token, String channel, final ResponseCallback done) {
        final CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        JSONObject session = info.getSessionData();
        ActionOwner.getInstance(activity).request("/common/channel_login", new ResponseCallback() {
            @Override
            public void onResponse(String reply) {
                try {
                    JSONObject json = new JSONObject(reply);
                    if (json.getInt("code") == 0) {
                        info.userId = json.getString("uid");
                        info.hasCheck = true;
                        done.onResponse(info.userId);
                        return;
                    }
                } catch (JSONException e) {
                    LogUtil.log(e);
                }
                done.onResponse(null);
            }
        }, "channel", channel, "channel_uid", uid, "token", token, "session", session == null ? "" : session.toString());
    }
}
