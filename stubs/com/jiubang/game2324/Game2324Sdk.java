package com.jiubang.game2324;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the Jiubang 2324 game SDK. Logins answer channel 1 with a token and sid computed from the CP and app ids; payments answer 1 (not paid) unless a test sets paid (0).
 */
public class Game2324Sdk {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static String game;

    public static void init(Activity activity, int cpId, String appId) {
        game = cpId + ":" + appId;
        calls.add("init " + game);
    }

    public static void login(Activity activity, LoginCallBack callBack) {
        if (refuse) {
            callBack.callback(0, null, null);
            return;
        }
        String sid = "jb" + Math.abs((game + activity.getPackageName()).hashCode());
        callBack.callback(1, Integer.toHexString((sid + "token").hashCode()), sid);
    }

    public static void pay(Activity activity, String orderId, int fen, String productName, PayCallBack callBack) {
        calls.add("pay " + orderId + " " + fen);
        callBack.callback(paid ? 0 : 1, paid ? "paid" : "unpaid");
    }
}
