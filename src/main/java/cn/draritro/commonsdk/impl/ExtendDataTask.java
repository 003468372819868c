/*
 * Reports extended role data from a worker thread. It sends the player's uid, the channel and the
 * seconds online since UnipaySdkHolder.startTime. A throwaway Looper is prepared and then quit
 * before loop(), so loop() only handles messages already due and returns, which lets the thread
 * end.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

class ExtendDataTask implements Runnable {

    final UnipaySdkHolder sdk;
    final Activity activity;
    final CommonSdkExtendData extendData;

    ExtendDataTask(UnipaySdkHolder sdk, Activity activity, CommonSdkExtendData data) {
        this.sdk = sdk;
        this.activity = activity;
        this.extendData = data;
    }

    public void run() {
        Looper.prepare();
        // Integer division drops the milliseconds, so 90,500 ms is sent as "90".
        long onLineTime = System.currentTimeMillis() - UnipaySdkHolder.startTime;
        ReportManager.getInstance(activity).reportExtendData(UnipaySdkHolder.userInfo.uid, extendData, "" + onLineTime / 1000, UnipaySdkHolder.channel);
        PhoneInfoUtil.isFirst = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
