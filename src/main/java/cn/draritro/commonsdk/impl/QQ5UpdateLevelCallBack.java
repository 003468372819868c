/*
 * Receives the result of a QQ5 SDK level update; it keeps the CommonSdkCore owner but ignores both
 * success and failure.
 */
package cn.draritro.commonsdk.impl;

import com.qq5sdk.api.UpdateLevelCallBack;

class QQ5UpdateLevelCallBack implements UpdateLevelCallBack{

	final CommonSdkCore owner;
	
	
	QQ5UpdateLevelCallBack(CommonSdkCore owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void success() {
		
	}

	@Override
	public void failed(String reason) {
		
	}
	
}
