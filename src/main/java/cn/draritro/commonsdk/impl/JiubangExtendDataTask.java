/*
 * Sends one role report for the Jiubang channel on whatever thread runs it. The report carries the
 * platform user id from the login check, the role data and the whole seconds since
 * JiubangSdkAdapter.login stamped loginTime, tagged "3g".
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * The role report of the Jiubang channel ("3g"), with the seconds since its login.
 */
class JiubangExtendDataTask implements Runnable {
    private final Activity activity;
    private final CommonSdkExtendData extendData;

    JiubangExtendDataTask(Activity activity, CommonSdkExtendData extendData) {
        this.activity = activity;
        this.extendData = extendData;
    }

    @Override
    public void run() {
        ReportManager.getInstance(activity).reportExtendData(CommonBackLoginInfo.getInstance().userId, extendData,
                (System.currentTimeMillis() - JiubangSdkAdapter.loginTime) / 1000 + "", "3g");
        // Set again after the report, as login sets it.
        PhoneInfoUtil.isFirst = true;
    }
}
