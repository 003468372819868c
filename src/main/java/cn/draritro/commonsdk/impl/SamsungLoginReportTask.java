/*
 * Runs on a worker thread started by SamsungSdkAdapter.submitExtendData. It reports the role data
 * with the seconds since SamsungSdkAdapter.loginTime under the samsung channel and sets
 * PhoneInfoUtil.isFirst.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class SamsungLoginReportTask implements Runnable{

	final SamsungSdkAdapter owner;
	final Activity activity;
	final CommonSdkExtendData extendData;
	
	
	SamsungLoginReportTask(SamsungSdkAdapter owner, Activity activity,
			CommonSdkExtendData extendData) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.extendData = extendData;
	}


	@Override
	public void run() {
		Looper.prepare();
		long onlineSeconds = (System.currentTimeMillis() - SamsungSdkAdapter.loginTime) / 1000;
		ReportManager.getInstance(activity).reportExtendData(SamsungSdkAdapter.uid, extendData, onlineSeconds + "", "samsung");
		PhoneInfoUtil.isFirst = true;
		// Quitting before loop lets loop drain the messages already due and return, so the thread
		// ends.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
	
}
