/*
 * Sends one completed payment's JSON to ReportManager, together with the holder's extended data
 * and channel. UnipayCallback starts it on a new thread, and only when resultCode is 0.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.commonsdk.api.ReportManager;

import org.json.JSONObject;

class PayReportTask implements Runnable {

    final UnipayCallback parent;
    final JSONObject payInfo;

    PayReportTask(UnipayCallback parent, JSONObject payInfo) {
        this.parent = parent;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        ReportManager.getInstance(parent.sdk.activity).reportPay(UnipaySdkHolder.channel,
                parent.sdk.extendData, payInfo);
    }
}
