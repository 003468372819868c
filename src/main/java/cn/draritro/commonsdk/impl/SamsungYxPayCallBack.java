/*
 * Maps the IAppPay pay result for SamsungYxSdkAdapter to CallbackHelper.payResult. It gives 0 when
 * the code is 0 and checkPayResult passes with the adapter's loginKey, and -2 for a failed check
 * or any other code.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPayOrderUtils;

import java.util.Map;

class SamsungYxPayCallBack implements IPayResultCallback{

	final SamsungYxSdkAdapter owner;
	
	
	
	SamsungYxPayCallBack(SamsungYxSdkAdapter owner) {
		super();
		this.owner = owner;
	}



	@Override
	public void onPayResult(int resultCode, String signValue,
			String resultInfo, Map<String, String> params) {
		LogUtil.log("onPayResult resultCode = " + resultCode);
		switch (resultCode) {
		case 0:
			// loginKey here is the third value from getSamsungData, the same slot that
			// SamsungSdkAdapter calls payKey.
			boolean payState = IAppPayOrderUtils.checkPayResult(signValue,
					owner.loginKey);
			if (payState) {
				CallbackHelper.payResult(owner.callback, 0);
			}else{
				CallbackHelper.payResult(owner.callback, -2);
			}			
			break;
		default:
			CallbackHelper.payResult(owner.callback, -2);
			break;
		}
		LogUtil.log("requestCode:" + resultCode + ",signvalue:" + signValue + ",resultInfo:" + resultInfo);
	}
	
}
