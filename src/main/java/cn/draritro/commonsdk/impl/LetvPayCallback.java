/*
 * Maps the status string from LeGameSDK.doPay to a pay result on the adapter's callback: only
 * "SUCCESS" gives 0.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.le.legamesdk.LeGameSDK;

class LetvPayCallback implements LeGameSDK.PayCallback {
	final LetvSdkAdapter adapter;

	LetvPayCallback(LetvSdkAdapter adapter) {
		this.adapter = adapter;
	}

	public void onPayResult(String status, String msg) {
		// status must be non-null, because equals is called on it.
		if (status.equals("SUCCESS")) {
			CallbackHelper.payResult(adapter.callBack, 0);
		} else if (status.equals("FAILT")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (status.equals("PAYED")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (status.equals("WAITTING")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (status.equals("NONETWORK")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (status.equals("NONE")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (status.equals("CANCEL")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (status.equals("COINLOCKUSER")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else {
			CallbackHelper.payResult(adapter.callBack, -2);
		}
	}
}
