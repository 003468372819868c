/*
 * Adapts QQ login and Tencent Unipay payment to ChannelSdk. init builds the UnipayPlugAPI with a
 * UnipayCallback, so it must run before pay. login stamps startTime and starts Tencent's login
 * with QqLoginListener; failures come back through onLoginResult. pay sends the openid and pay
 * token from the static userInfo with the game-currency amount, and handler turns a message 9000
 * into success for callBack. Role reports run on a new thread only once userInfo.uid is set.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import com.tencent.tauth.Tencent;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

/*
 *  【SDK 渠道实现类（QQ 登录, 腾讯 Unipay 支付）】
 */
public class UnipaySdkHolder implements ChannelSdk {
    /**
     * Milliseconds at the last login call, static so the role report can read it.
     */
    static long startTime;
    static String channel = "qq";
    /** The QQ user of the last login. */
    static final QqUser userInfo = new QqUser();

    /**
     * One static user shared by every instance, so a new login's values replace the previous
     * user's.
     */
    static class QqUser {
        String uid;
        String accessToken;
        String payToken;
        String pf;
        String pkey;
        String openid;
    }

    Activity activity;
    CommonSdkCallBack callBack;
    CommonSdkExtendData extendData;
    /**
     * Overwritten by each pay call.
     */
    String orderId;
    /**
     * Game currency per yuan: 10 until pay replaces it with the order's rate.
     */
    int rate = 10;
    /** The pay type sent with the pay report: 1 buys game currency. */
    int type = 1;
    /**
     * Created in init.
     */
    private UnipayPlugAPI unipay;
    /** 9000: the payment was made; 0: it was not. */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any what other than 9000 counts as failure -2.
            CallbackHelper.payResult(callBack, msg.what == 9000 ? 0 : -2);
        }
    };

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        unipay = new UnipayPlugAPI(activity);
        unipay.setCallBack(new UnipayCallback(this));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Stamped before the QQ login, so report seconds count from the request.
        startTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        Tencent.login(activity, PhoneInfoUtil.getAppIdTX(activity), new QqLoginListener(this));
    }

    /** -1: the QQ login failed; 2: the player cancelled it. */
    void onLoginResult(int code) {
        // Cancel and failure both reach the game as -1; the code only goes to the log.
        LogUtil.log("qq login result " + code);
        CallbackHelper.loginFailed(activity, callBack, -1);
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        login(activity, loginInfo);
    }

    /** Saves the game currency of the order: yuan times the rate. */
    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        orderId = chargeInfo.getOrderId();
        rate = chargeInfo.getRate();
        // The amount is in fen and integer division drops part of a yuan before the rate applies:
        // 650 fen at rate 10 gives 6 * 10 = 60, not 65.
        unipay.pay(userInfo.openid, userInfo.payToken, PhoneInfoUtil.getServiceID(activity), chargeInfo.getAmount() / 100 * rate);
    }

    @Override
    public String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Kept even when no report is sent, so the holder always has the last role data.
        this.extendData = extendData;
        // Skipped until a login has given a uid.
        if (!TextUtils.isEmpty(userInfo.uid)) {
            new Thread(new ExtendDataTask(this, activity, extendData)).start();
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
