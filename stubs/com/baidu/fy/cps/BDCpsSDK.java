package com.baidu.fy.cps;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: Baidu's CPS statistics SDK: records each tag, computes the app's tag id.
 */
public class BDCpsSDK {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();

    public static String getTagID(Activity activity) {
        return "tag" + Math.abs(activity.getPackageName().hashCode());
    }

    public static void initSdk(Activity activity, BDCpsSettings settings) {
        calls.add("init " + settings.appId);
    }

    public static void loginTag(Activity activity, AccountInfo info) {
        calls.add("login " + info.accountId);
    }

    public static void cpsPromotion(Activity activity, CpsCallBack callBack) {
        calls.add("promotion");
        callBack.onResult("promotion " + getTagID(activity));
    }

    public static void onResume(Activity activity) {
        calls.add("resume");
    }

    public static void onPause(Activity activity) {
        calls.add("pause");
    }

    public static void createOrderTag(Activity activity, String uid, OrderInfo order) {
        calls.add("order " + uid + " " + order.orderSerial + " " + order.amount);
    }

    public static void paySuccessTag(Activity activity, String uid, OrderInfo order) {
        calls.add("paid " + uid + " " + order.orderSerial);
    }
}
