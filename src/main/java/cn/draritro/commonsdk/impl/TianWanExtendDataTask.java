/*
 * Reports extended role data for the "tianwan" channel from a worker thread. It uses the static
 * TianWanSdk.userId and the seconds since TianWanSdk.loginTime; for example, a login 125,900 ms
 * earlier is sent as "125". The Looper is quit before loop(), so loop() only handles messages
 * already due and returns.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class TianWanExtendDataTask implements Runnable {

    final TianWanSdk sdk;
    final Activity activity;
    final CommonSdkExtendData extendData;

    TianWanExtendDataTask(TianWanSdk sdk, Activity activity, CommonSdkExtendData data) {
        this.sdk = sdk;
        this.activity = activity;
        this.extendData = data;
    }

    public void run() {
        Looper.prepare();
        long onLineTime = System.currentTimeMillis() - TianWanSdk.loginTime;
        ReportManager.getInstance(activity).reportExtendData(TianWanSdk.userId, extendData, "" + onLineTime / 1000, "tianwan");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
