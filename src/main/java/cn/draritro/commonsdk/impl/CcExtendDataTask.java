/*
 * Runnable that CcPaySdkImpl.submitExtendData starts to report role data on its own thread. It
 * sends the data through ReportManager under the user ID held in CommonBackLoginInfo, with channel
 * "ccpay" and an empty third argument.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

class CcExtendDataTask implements Runnable {
    private final CcPaySdkImpl ccPaySdkImpl;
    private final Activity activity;
    private final CommonSdkExtendData commonSdkExtendData;

    CcExtendDataTask(CcPaySdkImpl ccPaySdkImpl, Activity activity, CommonSdkExtendData commonSdkExtendData) {
        this.ccPaySdkImpl = ccPaySdkImpl;
        this.activity = activity;
        this.commonSdkExtendData = commonSdkExtendData;
    }

    @Override
    public void run() {
        //和handler有关的代码
        Looper.prepare();

        ReportManager.getInstance(activity).reportExtendData(CommonBackLoginInfo.getInstance().userId,
                commonSdkExtendData, "", "ccpay");
        // Quitting before loop() lets loop() return, so the thread can end.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
