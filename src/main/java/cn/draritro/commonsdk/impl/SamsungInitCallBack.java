/*
 * Maps the init result from SdkCenterManger to the owner's callback: code 0 reports success with
 * 0, and any other code reports failure with -1.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.sdk.api.InitCallBack;

class SamsungInitCallBack implements InitCallBack{

	final SamsungSdkAdapter owner;
	
	
	
	SamsungInitCallBack(SamsungSdkAdapter owner) {
		super();
		this.owner = owner;
	}



	@Override
	public void callback(int code, String desc) {
		LogUtil.log("code: " + code + " ,desc: " + desc);
		if(code == 0){
			owner.callback.initOnFinish("初始化成功", 0);
		}else{
			owner.callback.initOnFinish("初始化失败", -1);
		}
	}
	
}
