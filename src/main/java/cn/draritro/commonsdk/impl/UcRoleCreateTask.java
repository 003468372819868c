/*
 * Submits a newly created role's data to the UC game SDK from a worker thread. It skips the
 * ReportManager report that UcExtendDataTask also makes. The prepared Looper is quit before
 * loop(), which returns once messages already due are handled.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;

class UcRoleCreateTask implements Runnable {

    final UcSdk sdk;
    final Activity activity;
    final CommonSdkExtendData extendData;

    UcRoleCreateTask(UcSdk sdk, Activity activity, CommonSdkExtendData data) {
        this.sdk = sdk;
        this.activity = activity;
        this.extendData = data;
    }

    public void run() {
        Looper.prepare();
        UcSdk.submitRoleData(activity, extendData);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
