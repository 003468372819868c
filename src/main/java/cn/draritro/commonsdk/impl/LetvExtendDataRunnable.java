package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Runs on its own thread. Looper.prepare gives that thread a looper, and loop() handles what the
 * report queued on it, then returns, so the thread ends.
 */
class LetvExtendDataRunnable implements Runnable {

	final LetvSdkAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	LetvExtendDataRunnable(LetvSdkAdapter adapter, Activity context, CommonSdkExtendData extendData) {
		this.adapter = adapter;
		this.activity = context;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Session length in whole seconds, e.g. 125400 ms gives "125".
		long diff = System.currentTimeMillis() - LetvSdkAdapter.sessionStartTime;
		ReportManager.getInstance(activity).reportExtendData(LetvSdkAdapter.loginUserId, extendData, diff / 1000 + "", "letv");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
