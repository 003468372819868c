package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Like the Letv runnable, but after the report it also submits user data of type 1. The looper
 * quits once its queued messages are handled, so the thread ends.
 */
class LbExtendDataRunnable implements Runnable {
	
	final LbSdkAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;
	
	LbExtendDataRunnable(LbSdkAdapter adapter, Activity context, CommonSdkExtendData extendData) {
		this.adapter = adapter;
		this.activity = context;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Whole seconds since login() set sessionStartTime, e.g. 90500 ms gives "90".
		long diff = System.currentTimeMillis() - LbSdkAdapter.sessionStartTime;
		ReportManager.getInstance(activity).reportExtendData(LbSdkAdapter.uid, extendData, diff / 1000 + "", adapter.channelName);
		PhoneInfoUtil.isFirst = true;
		LbSdkAdapter.submitUserData(1, extendData);
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
