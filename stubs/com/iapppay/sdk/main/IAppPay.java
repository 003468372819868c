package com.iapppay.sdk.main;

import android.app.Activity;

import com.iapppay.interfaces.callback.ILoginResultCallback;
import com.iapppay.interfaces.callback.IPayResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the IAppPay payment SDK. A login answers a user id computed from its params, signed with the private key given at init; a payment answers code 1 (not paid) unless a test sets paid, then code 0 with the trans data signed with that key.
 */
public class IAppPay {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static String privateKey;

    public static void init(Activity activity, int orientation, String appId, String key, String privateKey) {
        IAppPay.privateKey = privateKey;
        calls.add("init " + orientation + " " + appId + " " + key);
    }

    public static void startPay(Activity activity, String transData, IPayResultCallback callBack) {
        calls.add("pay " + transData);
        if (paid) {
            callBack.onPayResult(0, transData + "&sign=" + IAppPayOrderUtils.md5(transData + privateKey), "paid", null);
        } else {
            callBack.onPayResult(1, null, "unpaid", null);
        }
    }

    public static void startLogin(Activity activity, String params, ILoginResultCallback callBack) {
        calls.add("login " + params);
        if (refuse) {
            callBack.onFaild("1", "refused");
            return;
        }
        Map<String, String> result = new HashMap<String, String>();
        String user = "iap" + Math.abs(params.hashCode());
        result.put("iapppayUserid", user);
        result.put("sign", IAppPayOrderUtils.md5(user + privateKey));
        callBack.onSuccess(result);
    }
}
