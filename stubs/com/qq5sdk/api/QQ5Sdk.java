package com.qq5sdk.api;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the QQ5 game SDK. Logins answer a user computed from the app id; payments fail (not paid) unless a test sets paid.
 */
public class QQ5Sdk {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static final QQ5Sdk sdk = new QQ5Sdk();
    private String appId;

    public static QQ5Sdk getInstance() {
        return sdk;
    }

    public void init(Activity activity, String appId) {
        this.appId = appId;
        calls.add("init " + appId);
    }

    public void login(Activity activity, LoginCallBack callBack) {
        if (refuse) {
            callBack.failed("refused");
            return;
        }
        String uid = "q5" + Math.abs((appId + activity.getPackageName()).hashCode());
        callBack.success(uid, Integer.toHexString((uid + "token").hashCode()));
    }

    public void pay(Activity activity, String orderId, int fen, String productName, PayCallBack callBack) {
        calls.add("pay " + orderId + " " + fen);
        if (paid) {
            callBack.success();
        } else {
            callBack.failed("unpaid");
        }
    }

    public void enterGame(String serverId, String serverName, String roleId, String roleName, String level,
                          EnterGameCallBack callBack) {
        calls.add("enter " + serverId + " " + roleId + " " + level);
        callBack.success();
    }

    public void updateLevel(String level, UpdateLevelCallBack callBack) {
        calls.add("level " + level);
        callBack.success();
    }
}
