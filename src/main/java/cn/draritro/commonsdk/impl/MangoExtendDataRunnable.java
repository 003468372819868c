/*
 * Sends one role report for the Mango channel with the Mango uid and the whole seconds since
 * MangoSdkAdapter.sessionStartTime, tagged "mango".
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class MangoExtendDataRunnable implements Runnable {
	final MangoSdkAdapter adapter;
	final Activity activity;
	final CommonSdkExtendData extendData;

	MangoExtendDataRunnable(MangoSdkAdapter adapter, Activity context, CommonSdkExtendData extendData) {
		this.adapter = adapter;
		this.activity = context;
		this.extendData = extendData;
	}

	@Override
	public void run() {
		// Gives this thread a Looper for the report call. quitSafely before loop lets loop deliver
		// messages already due and then return, so the thread ends.
		Looper.prepare();
		long diff = System.currentTimeMillis() - MangoSdkAdapter.sessionStartTime;
		ReportManager.getInstance(activity).reportExtendData(MangoSdkAdapter.uid, extendData, diff / 1000 + "", "mango");
		PhoneInfoUtil.isFirst = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
