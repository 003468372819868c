/*
 * Channel adapter for CHSdk. init registers the splash and update listeners and reports success at
 * once. login, pay, back press, account switch and level updates hand work to CHSdk with listener
 * classes from this package, which report back through the saved activity and callBack. userId
 * gates submitExtendData, and onActivityResult forwards results to CHSdk's pay-status handler.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ActivitySdkApi;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ExtendSdk;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.chsdk.api.CHSdk;

/*
 *  【SDK 渠道实现类（ch）】
 */
public class ChSdkImpl implements ActivitySdkApi, ChannelSdk,ExtendSdk {

    /**
     * Static start time of the latest login or account switch, in milliseconds since the epoch.
     */
    static long loginStartTime = 0;
    /**
     * 渠道名称
     */
    private final String channelName = "ch";

    /**
     * 上下文 主 Activity 保存上下文， 可以根据这个上下文，进行回调（如果sdk渠道没有其他提供共享的上下文）
     */
    Activity activity;

    /**
     * SDK 中心 Activity回调
     */
    CommonSdkCallBack callBack;
    /**
     * Static user ID, stored as a string by CHLoginCallback; while it is empty or null,
     * submitExtendData skips the report.
     */
    static String userId;
    private boolean ready = true;

    @Override
    public void init(Activity activity,
                     CommonSdkInitInfo commonSdkInitInfo,
                     CommonSdkCallBack callBack) {

        this.activity = activity;
        this.callBack = callBack;

        // Success is reported right after CHSdk.init returns, without waiting for the splash or
        // update listeners.
        CHSdk.init(this.activity, 1, new CHSplashDismissCallback(this), new CHUpdateGameCallback(this));

        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity context,
                      CommonSdkLoginInfo commonSdkLoginInfo) {

        this.activity = context;
        loginStartTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        LogUtil.log("登陆开始--");
        // true is passed as the last argument here, while CHSwitchAccountCallback passes false for
        // its follow-up login.
        CHSdk.login(context, new CHLoginCallback(this), true);

    }

    @Override
    public void submitExtendData(final Activity activity,
                                 CommonSdkExtendData commonSdkExtendData) {

        // Role data is reported only once userId is set, and the report runs on a new thread
        // through CHExtendDataTask.
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new CHExtendDataTask(this,activity, commonSdkExtendData)).start();
        }

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode,
                                 Intent data) {

        // Passes the saved activity, the result intent and both codes to CHSdk's pay-status
        // handler.
        CHSdk.handleCHPayStatus(activity, data, requestCode, resultCode);
    }



    @Override
    public void pay(Activity context,
                    CommonSdkChargeInfo commonSdkPayInfo) {

        this.activity = context;
        // 金额以分为单位，传给渠道时换算为元
        LogUtil.log("ChargeInfo.getOrderId() = " + commonSdkPayInfo.getOrderId());
        // An amount of 600 is sent as 6, together with the charge count, product name and callback
        // info; the result comes back in CHPayCallback.
        CHSdk.onlinePay(activity, commonSdkPayInfo.getOrderId(),
                commonSdkPayInfo.getAmount() / 100, commonSdkPayInfo.getChargeMount(), commonSdkPayInfo.getProductName(),
                commonSdkPayInfo.getCallBackInfo(), new CHPayCallback(this));


    }

    @Override
    public boolean onBackPressed(Activity context) {

        this.activity = context;

        CHSdk.handleBackAction(context, new CHExitCallback(this));
        // 返回true，退出由渠道的 exit 回调处理
        return true;
    }



    @Override
    public void switchAccount(final Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        // The result reaches the game through CHSwitchAccountCallback, which starts a new login
        // when the channel finishes the switch.
        loginStartTime = System.currentTimeMillis();
        CHSdk.switchAccount(activity, new CHSwitchAccountCallback(this, activity));
    }


    @Override
    public void onFocusChanged(Activity context, boolean hasFocus) {

        this.activity = context;
    }



    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }



    @Override
    public void onDestroy(Activity context) {
        this.activity = context;
    }

    @Override
    public void setDebug(boolean flag) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }




    @Override
    public boolean hasAccountCenter(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean hasQuickLogin(Activity activity) {
        return false;
    }


    @Override
    public boolean hasPersonalCenter(Activity activity) {
        return false;
    }

    @Override
    public void onRoleCreate(Activity activity, CommonSdkExtendData commonSdkExtendData) {

    }

    @Override
    public void updateRoleLevel(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        // The role level text is parsed as an int, so a non-numeric level throws
        // NumberFormatException here.
        CHSdk.updateLevel(commonSdkExtendData.getRoleName(), Integer.parseInt(commonSdkExtendData.getRoleLevel()), new CHUpdateLevelCallback(this));
    }

    @Override
    public String requestOrder(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        // No server order is created for this channel; null is returned.
        return null;
    }
}
