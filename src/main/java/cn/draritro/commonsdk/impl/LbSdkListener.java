/*
 * Turns LBSDK listener events into calls on the adapter's common callback. Pay code 1 gives result
 * 0 and any other code -2; a logout always reports a relogin; exit code 1 reports 0 and any other
 * -1. Login code 1 fills uid and username, saves a session and reports success, and any other code
 * reports failure with -1.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.Response;
import com.lb.sdk.listener.ILBSDKListener;

import org.json.JSONException;
import org.json.JSONObject;

class LbSdkListener implements ILBSDKListener {
	
	final LbSdkAdapter adapter;

	LbSdkListener(LbSdkAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Only logs the code; no callback is reported.
	 */
	public void onResult(Response response) {
		LogUtil.log("普通回调 " + response.getCode());
	}

	@Override
	public void onPayResult(Response response) {
		if (response.getCode() == 1) {
			CallbackHelper.payResult(adapter.callBack, 0);
		} else {
			CallbackHelper.payResult(adapter.callBack, -2);
		}
	}

	@Override
	public void onLogout(Response response) {
		LogUtil.log("注销回调 " + response.getCode());
		adapter.callBack.ReloginOnFinish("用户切换账号", 0);
	}

	@Override
	public void onLoginResult(LoginResult result) {
		LogUtil.log("登录回调 " + result.getCode());
		
		if (result.getCode() == 1) {
			//login success
			LbSdkAdapter.uid = result.getUsername();
			adapter.username = result.getUsername();
			
			JSONObject session = new JSONObject();
			try {
				session.put("username", adapter.username);
				session.put("logintime", result.getLogintime());
				session.put("sign", result.getSign());
				session.put("channel", adapter.channelName);
				// Uses adapter.activity, which the adapter sets on login and on most other calls.
				session.put("game_id", PhoneInfoUtil.getGameId(adapter.activity));
				// The session is stored before loginSuccess. A JSONException means no login
				// result is reported.
				CommonBackLoginInfo.getInstance().setSessionData(session);
				CommonBackLoginInfo.getInstance().hasCheck = true;
				
				CallbackHelper.loginSuccess(adapter.activity, LbSdkAdapter.uid, adapter.username, adapter.channelName, adapter.callBack);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			//login fail
			CallbackHelper.loginFailed(adapter.activity, adapter.callBack, -1);
		}
		
	}

	@Override
	public void onExit(Response response) {
		if (response.getCode() == 1) {
			adapter.callBack.exitViewOnFinish("游戏退出", 0);
		} else {
			adapter.callBack.exitViewOnFinish("继续游戏", -1);
		}
	}

}
