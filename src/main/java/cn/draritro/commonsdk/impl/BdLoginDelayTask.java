/*
 * Background setup for BdCpsSdkImpl. After a two-second sleep it initialises the Baidu SDK and
 * sends the promotion report. It then starts BdActiveTask on another thread, registers the
 * receiver for account-switch and pay broadcasts, and finally sets receiverRegistered.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Looper;

import cn.draritro.commonsdk.util.LogUtil;

class BdLoginDelayTask implements Runnable{
    final Activity activity;
    final BdCpsSdkImpl bdCpsSdk;

    BdLoginDelayTask(BdCpsSdkImpl bdCpsSdk, Activity context){
        this.bdCpsSdk = bdCpsSdk;
        this.activity = context;
    }

    @Override
    public void run() {
        //和handler有关的代码
        Looper.prepare();

        try {
            LogUtil.log("bdcps sleep 2s");
            // An interrupt only cuts the wait short; setup still continues.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //百度 CPS sdk
        bdCpsSdk.initBaiduSdk();

        //推广统计
        bdCpsSdk.reportPromotion();

        // 激活统计
        new Thread(new BdActiveTask(this)).start();

        // 注册切换账号与支付结果广播
        bdCpsSdk.eventReceiver = bdCpsSdk.new SdkEventReceiver();
        IntentFilter filter = new IntentFilter("cn.draritro.change.user");
        filter.addAction("cn.draritro.sdk.pay.action");
        activity.registerReceiver(bdCpsSdk.eventReceiver, filter);

        bdCpsSdk.receiverRegistered = true;
        // Quitting the looper before loop() lets loop() return instead of blocking, so the thread
        // can end.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
