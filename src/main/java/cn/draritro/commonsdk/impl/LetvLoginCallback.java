/*
 * Handles Letv login outcomes. With a non-null user it saves a session holding
 * platform_api_version 2, the access token, channel and game id, then runs
 * CallbackHelper.verifyLogin with the adapter's partnerId and messageHandler, so the final report
 * comes from LetvMessageHandler. A null user, a failure or a cancel each report loginFailed with
 * -1.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.le.accountoauth.utils.LeUserInfo;
import com.le.legamesdk.LeGameSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared by login and switchAccount. On success it stores the user in static and instance fields before
 * verification.
 */
class LetvLoginCallback implements LeGameSDK.LoginCallback {
	final LetvSdkAdapter adapter;

	LetvLoginCallback(LetvSdkAdapter adapter) {
		this.adapter = adapter;
	}

	public void onLoginSuccess(LeUserInfo userInfo) {
		if (userInfo != null) {
			// loginUserId is read by switchAccount, the message handler and the extend-data report.
			// letvUserId and accessToken feed pay().
			LetvSdkAdapter.loginUserId = userInfo.getUserId();
			adapter.letvUserId = userInfo.getUserId();
			adapter.accessToken = userInfo.getAccessToken();
			JSONObject session = new JSONObject();
			try {
				session.put("platform_api_version", 2);
				session.put("access_token", userInfo.getAccessToken());
				session.put("channel", "letv");
				session.put("game_id",
						PhoneInfoUtil.getGameId(LetvSdkAdapter.currentActivity));
				CommonBackLoginInfo.getInstance().setSessionData(session);
				CommonBackLoginInfo.getInstance().hasCheck = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after the try block, so verification goes ahead even if building the session
			// threw.
			CallbackHelper.verifyLogin(LetvSdkAdapter.currentActivity, LetvSdkAdapter.loginUserId, adapter.partnerId,
					"letv", adapter.callBack,
					adapter.messageHandler);
		} else {
			CallbackHelper.loginFailed(LetvSdkAdapter.currentActivity, adapter.callBack, -1);
		}
	}

	@Override
	public void onLoginFailure(int code, String msg) {
		// The SDK's code and message are dropped; every failure is reported as -1.
		CallbackHelper.loginFailed(LetvSdkAdapter.currentActivity, adapter.callBack, -1);
	}

	@Override
	public void onLoginCancel() {
		CallbackHelper.loginFailed(LetvSdkAdapter.currentActivity, adapter.callBack, -1);
	}
}
