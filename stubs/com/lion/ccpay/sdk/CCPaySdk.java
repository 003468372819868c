package com.lion.ccpay.sdk;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the CC pay SDK. Logins succeed with an id computed from the app, payments answer 201 (unfinished) unless a test sets paid (200).
 */
public class CCPaySdk {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static CCPaySdk instance;
    private Activity activity;
    private OnLoginOutAction loginOutAction;

    public static synchronized CCPaySdk getInstance() {
        if (instance == null) {
            instance = new CCPaySdk();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        calls.add("init");
    }

    public void setOnLoginOutAction(OnLoginOutAction action) {
        loginOutAction = action;
    }

    public void setOnAccountPwdChangeListener(OnAccountPwdChangeListener listener) {
        calls.add("pwdListener");
    }

    public void login(OnLoginCallBack callBack) {
        login(true, callBack);
    }

    public void login(boolean auto, OnLoginCallBack callBack) {
        calls.add("login " + auto);
        if (refuse) {
            callBack.onLoginCancel();
            return;
        }
        String uid = "cc" + Math.abs(activity.getPackageName().hashCode());
        callBack.onLoginSuccess(uid, "player_" + uid, Integer.toHexString((uid + "key").hashCode()));
    }

    public void pay(String productId, String orderId, OnPayListener listener) {
        calls.add("pay " + productId + " " + orderId);
        listener.onPayResult(paid ? 200 : 201, orderId, paid ? "paid" : "unpaid");
    }

    public void onLogOutApp() {
        calls.add("logOutApp");
    }

    /** The account went offline: the game learns it is logged out. */
    public void onOffline() {
        calls.add("offline");
        if (loginOutAction != null) {
            loginOutAction.onLoginOut();
        }
    }
}
