/*
 * A Runnable, started on its own thread, that sends one role report for the ch channel. It uses
 * the seconds since ChSdkImpl's static login time and that class's static user id.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class CHExtendDataTask implements Runnable {
    final ChSdkImpl sdk;
    final Activity activity;
    final CommonSdkExtendData extendData;

    CHExtendDataTask(ChSdkImpl sdk, Activity activity, CommonSdkExtendData data) {
        this.sdk = sdk;
        this.activity = activity;
        this.extendData = data;
    }

    public void run() {
        // Gives the thread a looper while the report runs; calling quitSafely before loop makes
        // loop handle only what is already queued and then return.
        Looper.prepare();
        long onLineTime = System.currentTimeMillis() - ChSdkImpl.loginStartTime;
        ReportManager.getInstance(activity).reportExtendData(ChSdkImpl.userId, extendData, "" + onLineTime / 1000, "ch");
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
