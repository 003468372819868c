package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.util.CallbackHelper;

import com.le.legamesdk.LeGameSDK;

/**
 * Only "SUCCESS" maps to 0. Every other string, listed or not, maps to -2.
 */
class LetvPayCallback implements LeGameSDK.PayCallback {
	final LetvSdkAdapter adapter;

	LetvPayCallback(LetvSdkAdapter adapter_) {
		adapter = adapter_;
	}

	public void onPayResult(String s, String s1) {
		// s must be non-null, because equals is called on it.
		if (s.equals("SUCCESS")) {
			CallbackHelper.payResult(adapter.callBack, 0);
		} else if (s.equals("FAILT")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (s.equals("PAYED")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (s.equals("WAITTING")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (s.equals("NONETWORK")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (s.equals("NONE")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (s.equals("CANCEL")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else if (s.equals("COINLOCKUSER")) {
			CallbackHelper.payResult(adapter.callBack, -2);
		} else {
			CallbackHelper.payResult(adapter.callBack, -2);
		}
	}
}
