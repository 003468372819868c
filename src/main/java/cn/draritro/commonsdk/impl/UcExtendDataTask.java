/*
 * Reports extended role data from a worker thread, under the UcSdk channel. It uses the
 * CommonBackLoginInfo user id and the seconds since the UcSdk object's loginTime. It then submits
 * the same data to the UC game SDK through UcSdk.submitRoleData. The Looper is quit before loop(),
 * so loop() only handles messages already due and returns.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class UcExtendDataTask implements Runnable {

    final UcSdk sdk;
    final Activity activity;
    final CommonSdkExtendData extendData;

    UcExtendDataTask(UcSdk sdk, Activity activity, CommonSdkExtendData data) {
        this.sdk = sdk;
        this.activity = activity;
        this.extendData = data;
    }

    public void run() {
        Looper.prepare();
        // Integer division drops the milliseconds, so 61,999 ms is sent as "61".
        long onLineTime = System.currentTimeMillis() - sdk.loginTime;
        ReportManager.getInstance(activity).reportExtendData(CommonBackLoginInfo.getInstance().userId, extendData, "" + onLineTime / 1000, sdk.channel);
        PhoneInfoUtil.isFirst = true;
        LogUtil.log("uc submitExtendData data:" + extendData.toString());
        UcSdk.submitRoleData(activity, extendData);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
