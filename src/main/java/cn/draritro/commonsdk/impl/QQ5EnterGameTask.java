/*
 * Runs off the main thread. It reports the role's extend data with the online time since
 * CommonSdkCore.loginTime and sets PhoneInfoUtil.isFirst. It then tells the QQ5 SDK that the role
 * entered the game, passing a callback that holds this task.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.qq5sdk.api.QQ5Sdk;

/**
 * 用于在子线程中做上传, 而不影响主线程
 */
class QQ5EnterGameTask implements Runnable{
	
	final Activity activity;
	final CommonSdkExtendData extendData;
	final CommonSdkCore owner;
	
	QQ5EnterGameTask(CommonSdkCore owner, Activity activity,
			CommonSdkExtendData extendData) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.extendData = extendData;
	}



	@Override
	public void run() {
		// Gives this worker thread a Looper, which Looper.myLooper below needs in order to return
		// non-null.
		Looper.prepare();
		// Whole seconds since login; for example, 90500 ms elapsed gives 90.
		long onlineSeconds = (System.currentTimeMillis() - CommonSdkCore.loginTime) / 1000;
		ReportManager.getInstance(activity).reportExtendData(CommonBackLoginInfo.getInstance().userId, extendData, onlineSeconds + "", "szmy");
		PhoneInfoUtil.isFirst = true;
		QQ5Sdk.getInstance().enterGame(extendData.getServceId(), extendData.getServceName(), extendData.getRoleId(),
				extendData.getRoleName(), extendData.getRoleLevel(), new QQ5EnterGameCallBack(this));
		// quitSafely is posted before loop, so loop handles only messages already due and then
		// returns, which lets the thread finish.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
