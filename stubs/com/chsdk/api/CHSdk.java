package com.chsdk.api;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the CH channel SDK. Logins succeed with an id computed from the app, payments stay unpaid unless a test sets paid.
 */
public class CHSdk {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;

    public static void init(Activity activity, int screen, SplashDismissListener splash, UpdateGameCallBack update) {
        calls.add("init");
        splash.dismiss(false);
        update.dismiss();
    }

    public static void login(Activity activity, LoginCallBack callBack, boolean auto) {
        calls.add("login " + auto);
        if (refuse) {
            callBack.failed("refused");
            return;
        }
        String uid = "ch" + Math.abs(activity.getPackageName().hashCode());
        callBack.success("player_" + uid, uid, Integer.toHexString((uid + "token").hashCode()));
    }

    public static void handleCHPayStatus(Activity activity, Intent data, int requestCode, int resultCode) {
        calls.add("payStatus " + requestCode + " " + resultCode);
    }

    public static void onlinePay(Activity activity, String orderId, int yuan, int chargeMount, String productName,
                                 String callBackInfo, PayCallBack callBack) {
        calls.add("pay " + orderId + " " + yuan);
        if (paid) {
            callBack.success(orderId);
        } else {
            callBack.failed("unpaid");
        }
    }

    public static void handleBackAction(Activity activity, ExitCallBack callBack) {
        calls.add("exit");
        callBack.exit();
    }

    public static void switchAccount(Activity activity, SwitchAccountCallBack callBack) {
        calls.add("switch");
        callBack.finish();
    }

    public static void updateLevel(String roleName, int level, UpdateLevelCallBack callBack) {
        calls.add("level " + roleName + " " + level);
        callBack.success();
    }
}
