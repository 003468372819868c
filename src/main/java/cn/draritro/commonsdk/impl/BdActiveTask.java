/*
 * Runnable that BdLoginDelayTask starts on its own thread to send the activation report. It puts
 * the app name, the Baidu CPS tag ID and the Baidu CPS app ID for the owning adapter's activity
 * into a map, then passes the map to ReportManager.sendActive.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.baidu.fy.cps.BDCpsSDK;

import java.util.HashMap;

class BdActiveTask implements Runnable{
    private final BdLoginDelayTask bdLoginDelayTask;

    BdActiveTask(BdLoginDelayTask bdLoginDelayTask) {
        this.bdLoginDelayTask = bdLoginDelayTask;
    }

    @Override
    public void run() {
        // 激活统计的附加参数
        HashMap<String, String> customs = new HashMap<String, String>();

        customs.put("bdcps_AppName", PhoneInfoUtil.getAppName(bdLoginDelayTask.bdCpsSdk.activity));
        customs.put("bdcps_TagId", BDCpsSDK.getTagID(bdLoginDelayTask.bdCpsSdk.activity));
        // Appending to an empty string turns the app ID into the String value that the map needs.
        customs.put("bdcps_AppId", PhoneInfoUtil.getAppIdBaiducps(bdLoginDelayTask.bdCpsSdk.activity)+"");
        ReportManager.getInstance(bdLoginDelayTask.bdCpsSdk.activity).sendActive(customs);
        LogUtil.log("bdcps sendActive");
    }
}
