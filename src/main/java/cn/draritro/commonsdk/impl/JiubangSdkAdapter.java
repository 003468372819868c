/*
 * Adapts the Jiubang 2324 SDK to ChannelSdk. init keeps the activity and game callback and starts
 * the SDK with the manifest's CP id and app id. login stamps loginTime and hands control to
 * JiubangLoginCallback, and pay forwards the order to the SDK, whose JiubangPayCallback answers
 * through callBack. submitExtendData starts a JiubangExtendDataTask thread only while loginToken
 * is non-empty. The static loginToken and loginTime are shared with the login callback and the
 * report task, so one login's state serves every instance.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.jiubang.game2324.Game2324Sdk;

/*
 *  【SDK 渠道实现类（九邦 2324, 3g）】
 */
public class JiubangSdkAdapter implements ChannelSdk {
    /**
     * Static so the report path can read it without a reference to this adapter; null or empty
     * stops every role report.
     */
    static String loginToken;
    /**
     * Milliseconds at the last login call; the role report subtracts it from the current time.
     */
    static long loginTime;
    Activity activity;
    CommonSdkCallBack callBack;

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        // Kept for the pay callback and onLoginFailed, which both answer through it, so init must
        // run before either.
        this.callBack = callBack;
        // getCPID gives 0 when CP_ID is missing or not a number.
        Game2324Sdk.init(activity, PhoneInfoUtil.getCPID(activity), PhoneInfoUtil.getAppId(activity));
        // Reported as done right after the SDK call, with no result taken from the SDK.
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Stamped before the SDK's login, so report seconds count from the request, not from a
        // confirmed login.
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        Game2324Sdk.login(activity, new JiubangLoginCallback(this, activity));
    }

    void onLoginFailed() {
        // Every failed login reaches the game as code -1.
        CallbackHelper.loginFailed(activity, callBack, -1);
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        // A switch is a fresh login, which also restamps loginTime.
        login(activity, loginInfo);
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        Game2324Sdk.pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), chargeInfo.getProductName(),
                new JiubangPayCallback(this));
    }

    @Override
    public String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        if (!TextUtils.isEmpty(loginToken)) {
            // A new thread per report, so the report does not block the caller.
            new Thread(new JiubangExtendDataTask(activity, extendData)).start();
        }
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        return false;
    }

    @Override
    public boolean hasQuickLogin(Activity activity) {
        return false;
    }

    @Override
    public boolean hasAccountCenter(Activity activity) {
        return false;
    }

    @Override
    public boolean hasPersonalCenter(Activity activity) {
        return false;
    }

    @Override
    public void onFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }
}
