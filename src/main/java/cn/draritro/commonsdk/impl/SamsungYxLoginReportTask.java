/*
 * Worker-thread task started by SamsungYxSdkAdapter.submitExtendData. It reports role data with
 * the seconds since SamsungYxSdkAdapter.loginTime under samsungyx and sets PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class SamsungYxLoginReportTask implements Runnable{

	final SamsungYxSdkAdapter owner;
	final Activity activity;
	final CommonSdkExtendData extendData;
	
	
	SamsungYxLoginReportTask(SamsungYxSdkAdapter owner, Activity activity,
			CommonSdkExtendData extendData) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.extendData = extendData;
	}


	@Override
	public void run() {
		Looper.prepare();
		// Whole seconds; for example, 125400 ms since login gives 125.
		long onlineSeconds = (System.currentTimeMillis() - SamsungYxSdkAdapter.loginTime) / 1000;
		ReportManager.getInstance(activity).reportExtendData(SamsungYxSdkAdapter.uid, extendData, onlineSeconds + "", "samsungyx");
		PhoneInfoUtil.isFirst = true;
		// quitSafely before loop makes loop handle only messages already due and then return, so
		// the thread ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
	
}
