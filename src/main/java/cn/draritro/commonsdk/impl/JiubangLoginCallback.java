/*
 * Receives the login result from the channel SDK and turns a success into a stored session and a
 * loginSuccess report to the owner's callback. The token is kept in the static
 * JiubangSdkAdapter.loginToken and is also sent as the user id, with an empty name and channel
 * "3g".
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.jiubang.game2324.LoginCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A code of 1 means success. Any other value goes to owner.onLoginFailed().
 */
class JiubangLoginCallback implements LoginCallBack {
	final JiubangSdkAdapter owner;
	final Activity activity;

	JiubangLoginCallback(JiubangSdkAdapter owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public void callback(int code, String token, String sid) {
		if (code == 1) {
			JiubangSdkAdapter.loginToken = token;
			JSONObject session = new JSONObject();
			try {
				session.put("cpid", PhoneInfoUtil.getCPID(activity));
				session.put("gameid", PhoneInfoUtil.getAppId(activity));
				session.put("sid", sid);
				session.put("token", token);
				session.put("channel", "3g");
				session.put("game_id",
						PhoneInfoUtil.getGameId(owner.activity));
				// Session data and hasCheck are set before loginSuccess; a JSONException from any
				// put skips both of them and the success report.
				CommonBackLoginInfo.getInstance().setSessionData(session);
				CommonBackLoginInfo.getInstance().hasCheck = true;
				CallbackHelper.loginSuccess(activity, token, "", "3g",
						owner.callBack);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			owner.onLoginFailed();
		}
	}
}
