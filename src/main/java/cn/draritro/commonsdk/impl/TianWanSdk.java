/*
 * Adapts the TM game SDK to the ChannelSdk interface. init must run first, because it stores the
 * activity, callback, orientation flag and the cp and app ids that login passes on. login
 * initialises the TM SDK again, and only when InitCallback sees status 100 does startLogin open
 * the account login; LoginCallback then stores the user and calls back. Payments go through doPay
 * and PayCallback, and extended data is reported on a new thread once a user id is known.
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

import com.tmgame.TMGameSDK;
import com.tmgame.bean.GameParamInfo;
import com.tmgame.bean.PayerInfo;
import com.tmgame.utils.TMOrientation;

public class TianWanSdk implements ChannelSdk {

    private final String channel = "tianwan";
    private boolean landscape;
    Activity activity;
    CommonSdkCallBack callBack;
    private String cpId;
    private String appId;
    /**
     * Static so TianWanExtendDataTask can read it. LoginCallback sets it on success, and
     * submitExtendData checks it before any report.
     */
    static String userId;
    /**
     * Static start point for the online time that TianWanExtendDataTask reports; it is updated on
     * every login or account switch.
     */
    static long loginTime = 0L;
    String loginName;
    String loginKey;

    @Override
    public void init(Activity activity, CommonSdkInitInfo data, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.landscape = data.isLandScape();
        // At init the TM SDK is always set to landscape; login later picks the orientation from
        // the landscape flag.
        TMGameSDK.defaultSDK().setOrientation(TMOrientation.LANDSCAPE);
        // Concatenating "" turns whatever getAppId returns into the String kept in appId.
        appId = PhoneInfoUtil.getAppId(activity) + "";
        LogUtil.log("初始化参数" + appId);
        int cpid = PhoneInfoUtil.getCPID(activity);
        // A cp id of 0 counts as missing: init reports -1 and cpId is left unset.
        if (cpid == 0) {
            callBack.initOnFinish("初始化失败,cpid为空", -1);
        } else {
            cpId = cpid + "";
            LogUtil.log("初始化参数" + "cpid-" + cpId + "---appid--" + appId);
            callBack.initOnFinish("初始化成功", 0);
        }
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo data) {
        this.activity = activity;
        // Recorded before the SDK init, so the reported online time counts from the login request.
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        GameParamInfo paramInfo = new GameParamInfo();
        paramInfo.setCpId(cpId);
        paramInfo.setAppId(appId);
        if (landscape) {
            TMGameSDK.defaultSDK().setOrientation(TMOrientation.LANDSCAPE);
        } else {
            TMGameSDK.defaultSDK().setOrientation(TMOrientation.PORTRAIT);
        }
        // The account login itself is started later by InitCallback, and only if this init reports
        // status 100.
        TMGameSDK.defaultSDK().initSDK(activity, false, paramInfo, new InitCallback(this));
    }

    final void startLogin(final Activity activity) {
        TMGameSDK.defaultSDK().login(activity, new LoginCallback(this));
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo data) {
        this.activity = activity;
        doPay(activity, data);
    }

    protected void doPay(Activity context, CommonSdkChargeInfo data) {
        PayerInfo payerInfo = new PayerInfo();
        // getServerId must parse as an int; otherwise Integer.valueOf throws NumberFormatException
        // and no payment starts.
        payerInfo.setServerId(Integer.valueOf(data.getServerId()));
        payerInfo.setSubject(PhoneInfoUtil.getGameName(activity));
        payerInfo.setUnit(data.getProductName());
        payerInfo.setCpInfos(data.getOrderId());
        // This replaces the parsed value, so the SDK receives server id 1.
        payerInfo.setServerId(1);
        payerInfo.setBody("游戏简介");
        // The amount is divided by 100 before it is sent, and a result at or below zero is sent as
        // 0. For example, 500 becomes 5 and 0 stays 0.
        if (data.getAmount() / 100 <= 0) {
            payerInfo.setAmount(0);
        } else {
            payerInfo.setAmount(data.getAmount() / 100);
        }
        payerInfo.setTimes(10);
        TMGameSDK.defaultSDK().pay(context, payerInfo, new PayCallback(this));
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean hasPersonalCenter(Activity activity) {
        this.activity = activity;
        return false;
    }


    @Override
    public void setDebug(boolean debug) {
        if (debug) {
            LogUtil.debug = true;
        } else {
            LogUtil.debug = false;
        }
    }


    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo data) {
        this.activity = activity;
        // Switching accounts runs the whole login path again, including a fresh TM SDK init.
        login(activity, data);
    }

    public void showFloatView(Activity activity, boolean flag) {
    }

    public boolean showForum(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        TMGameSDK.defaultSDK().exitSDK(activity);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // Reports are skipped until a user id exists, which LoginCallback sets on success.
        if (!TextUtils.isEmpty(TianWanSdk.userId)) {
            new Thread(new TianWanExtendDataTask(this, activity, data)).start();
        }
    }

    void notifyLoginFailed() {
        // Uses the activity last stored by one of the public entry points.
        CallbackHelper.loginFailed(this.activity, callBack, -1);
    }

    public boolean showPause(Activity activity) {
        return false;
    }

    @Override
    public String requestOrder(CommonSdkChargeInfo data, Activity activity) {
        return null;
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
    public void onFocusChanged(Activity activity, boolean hasFocus) {
    }
}
