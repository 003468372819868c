package com.hunantv.imgo.activity.sdk;

import android.app.Activity;

import com.hunantv.imgo.activity.sdk.bean.PaymentInfo;
import com.hunantv.imgo.activity.sdk.bean.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the Mango (HunanTV) game SDK. Logins answer a user computed from the app id; payments answer 1 (not paid) unless a test sets paid.
 */
public class HunanTVSDK {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static final HunanTVSDK sdk = new HunanTVSDK();
    private String appId;

    public static HunanTVSDK getInstance() {
        return sdk;
    }

    public void init(Activity activity, String appId, String appKey) {
        this.appId = appId;
        calls.add("init " + appId);
    }

    public void login(Activity activity, LoginCallback callBack) {
        if (refuse) {
            callBack.onLoginFailed("refused");
            return;
        }
        String uuid = "mg" + Math.abs((appId + activity.getPackageName()).hashCode());
        callBack.onLoginSuccess(new UserInfo("acc_" + uuid, "芒果玩家" + uuid.substring(2), uuid, Integer.toHexString((uuid + "ticket").hashCode())));
    }

    public void switchAccount(Activity activity) {
        calls.add("switch");
    }

    public void pay(Activity activity, PaymentInfo info, PayCallback callBack) {
        calls.add("pay " + info.money + " " + info.userId);
        callBack.onPayResult(paid ? 0 : 1, paid ? "paid" : "unpaid");
    }

    public void onResume(Activity activity) {
        calls.add("resume");
    }

    public void onPause(Activity activity) {
        calls.add("pause");
    }

    public void logout(Activity activity, LogoutCallback callBack) {
        calls.add("logout");
        callBack.onLogout();
    }

    public void onDestory(Activity activity) {
        calls.add("destroy");
    }
}
