/*
 * Handles the IAppPay login result for SamsungYxSdkAdapter. A success counts only if
 * checkLoginResult with the adapter's loginKey returns a non-empty map. In that case the
 * iapppayUserid from the response becomes the static uid and is passed as both ids to
 * loginSuccess. Empty checks, failures and cancels all report -1.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;

import com.iapppay.interfaces.callback.ILoginResultCallback;
import com.iapppay.sdk.main.IAppPayOrderUtils;

import java.util.Map;

class SamsungYxLoginCallBack implements ILoginResultCallback{

	final SamsungYxSdkAdapter owner;
	
	
	
	SamsungYxLoginCallBack(SamsungYxSdkAdapter owner) {
		super();
		this.owner = owner;
	}



	@Override
	public void onSuccess(Map<String, String> responseMap) {
		Map<String, String> respResult = IAppPayOrderUtils.checkLoginResult(responseMap, owner.loginKey);
		LogUtil.log("三星游戏startLogin.onSuccess");
		if (respResult == null || respResult.isEmpty()) {
			CallbackHelper.loginFailed(owner.activity, owner.callback, -1);
		} else {
			// The user id is read from the raw responseMap, not from the checked result.
			SamsungYxSdkAdapter.uid = responseMap.get("iapppayUserid");
			CallbackHelper.loginSuccess(owner.activity, SamsungYxSdkAdapter.uid, 
					SamsungYxSdkAdapter.uid, "samsungyx", owner.callback);
		}
	}

	@Override
	public void onFaild(String errorCode, String errorMessage) {
		LogUtil.log("三星游戏startLogin.onFaild"+ "  errorCode="+errorCode + " errorMessage="+errorMessage);
		CallbackHelper.loginFailed(owner.activity, owner.callback, -1);
	}

	@Override
	public void onCanceled() {
		LogUtil.log("三星游戏startLogin.onCanceled");
		CallbackHelper.loginFailed(owner.activity, owner.callback, -1);
	}
	
}
