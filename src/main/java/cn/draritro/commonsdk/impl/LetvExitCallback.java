/*
 * Reports the outcome of the SDK exit dialog opened in onBackPressed: a confirmed exit gives code
 * 0, a canceled one -1.
 */
package cn.draritro.commonsdk.impl;

import com.le.legamesdk.LeGameSDK;

class LetvExitCallback implements LeGameSDK.ExitCallback {
	final LetvSdkAdapter adapter;

	LetvExitCallback(LetvSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSdkExitConfirmed() {
		adapter.callBack.exitViewOnFinish("退出成功", 0);
	}

	@Override
	public void onSdkExitCanceled() {
		adapter.callBack.exitViewOnFinish("退出失败", -1);
	}

}
