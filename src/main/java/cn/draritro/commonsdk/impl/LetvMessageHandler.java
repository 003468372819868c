/*
 * Receives the result of verifyLogin: what 200 reports loginSuccess with loginUserId and
 * partnerId, and any other value reports loginFailed with -1.
 */
package cn.draritro.commonsdk.impl;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.util.CallbackHelper;

class LetvMessageHandler extends Handler {
	final LetvSdkAdapter adapter;

	LetvMessageHandler(LetvSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 200)
			CallbackHelper.loginSuccess(LetvSdkAdapter.currentActivity, LetvSdkAdapter.loginUserId,
					adapter.partnerId, adapter.callBack);
		else
			CallbackHelper.loginFailed(LetvSdkAdapter.currentActivity, adapter.callBack, -1);
	}
}
