/*
 * Handles the result of the relogin view opened by SamsungSdkAdapter.switchAccount, with the same
 * steps as the first login. On code 0 it sets the adapter's static uid, saves a session JSON and
 * reports success; otherwise it reports failure with -1.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.api.LoginCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SamsungReloginCallBack implements LoginCallBack{

	final SamsungSdkAdapter owner;
	
	
	
	SamsungReloginCallBack(SamsungSdkAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void callback(int code, String accountId, String accessToken,
			String sign, String channelUserID) {
		LogUtil.log("callback" + code);
		if (code == 0) {
			SamsungSdkAdapter.uid = accountId;
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("uid", accountId);
				// The access token goes under the key time, matching SamsungLoginCallBack.
				jsonObject.put("time", accessToken);
				jsonObject.put("sign", sign);
				jsonObject.put("channel", "samsung");
				jsonObject.put("game_id", PhoneInfoUtil.getGameId(owner.activity));
				CommonBackLoginInfo.getInstance().setSessionData(jsonObject);
				CallbackHelper.loginSuccess(owner.activity, accountId, 
						"", "samsung", owner.callback);
			} catch (JSONException e) {
				
				// Only printed; no login result is reported when the JSON cannot be built.
				e.printStackTrace();
			}
		} else {
			CallbackHelper.loginFailed(owner.activity, owner.callback, -1);
		}
	}

	
	
}
