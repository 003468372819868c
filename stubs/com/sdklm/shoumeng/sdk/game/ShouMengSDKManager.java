package com.sdklm.shoumeng.sdk.game;

import android.app.Activity;

import com.sdklm.entity.GameRoleInfo;
import com.sdklm.entity.SDKInitInfo;
import com.sdklm.entity.SDKLoginInfo;
import com.sdklm.entity.SDKPaymentInfo;
import com.sdklm.listener.OnSDKListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the ShouMeng game SDK. Results go to the listener of sdkInit; code 0 is success. A login answers "uid_token_time_sign" computed from the app; payments answer 1 (not paid) unless a test sets paid.
 */
public class ShouMengSDKManager {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static final ShouMengSDKManager manager = new ShouMengSDKManager();
    private OnSDKListener listener;

    public static ShouMengSDKManager getInstance(Activity activity) {
        return manager;
    }

    public void sdkInit(SDKInitInfo info) {
        listener = info.sdkListener;
        calls.add("init " + info.extStr);
        listener.onInitFinish(0, "ok");
    }

    public void Initexit(Activity activity, ExitCallback callback) {
        calls.add("initExit");
    }

    public void sdkLogin(SDKLoginInfo info) {
        if (refuse) {
            listener.onLoginResult(1, "refused");
            return;
        }
        String uid = "sm" + Math.abs(info.activity.getPackageName().hashCode());
        long time = System.currentTimeMillis() / 1000;
        listener.onLoginResult(0, uid + "_" + Integer.toHexString((uid + "token").hashCode()) + "_" + time + "_"
                + Integer.toHexString((uid + time).hashCode()));
    }

    public void sdkPay(SDKPaymentInfo info) {
        calls.add("pay " + info.cpOrderId + " " + info.money);
        listener.onPayResult(paid ? 0 : 1, paid ? "paid" : "unpaid");
    }

    public void exit(Activity activity, ExitCallback callback) {
        calls.add("exit");
        callback.exit(true);
    }

    public void sdkFloat(boolean show) {
        calls.add("float " + show);
    }

    public void onSdkResume(Activity activity) {
        calls.add("resume");
    }

    public void onSdkPause(Activity activity) {
        calls.add("pause");
    }

    public void sdkDestroy() {
        calls.add("destroy");
    }

    public void sdkLogout() {
        calls.add("logout");
    }

    public void sdkRoleInfo(GameRoleInfo info) {
        calls.add("role " + info.roleName + " " + info.serverId + " " + info.creationTime);
    }
}
