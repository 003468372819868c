package com.tmgame;

import android.app.Activity;

import com.tmgame.bean.ClientInfo;
import com.tmgame.bean.GameParamInfo;
import com.tmgame.bean.PayerInfo;
import com.tmgame.utils.TMOrientation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the TianWan game SDK. Code 100 is success. Logins get a name and key computed from the app id; payments answer 101 (failed) unless a test sets paid.
 */
public class TMGameSDK {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static final TMGameSDK sdk = new TMGameSDK();
    private GameParamInfo game;
    private ClientInfo client;

    public static TMGameSDK defaultSDK() {
        return sdk;
    }

    public void setOrientation(TMOrientation orientation) {
        calls.add("orientation " + orientation);
    }

    public void initSDK(Activity activity, boolean debug, GameParamInfo info, TMCallBackListener listener) {
        game = info;
        calls.add("init " + info.cpId + " " + info.appId);
        listener.callback(info.cpId == null ? 101 : 100, "init");
    }

    public void login(Activity activity, TMCallBackListener listener) {
        if (refuse) {
            listener.callback(102, "refused");
            return;
        }
        String name = "tw" + Math.abs((game.appId + activity.getPackageName()).hashCode());
        client = new ClientInfo(name, Integer.toHexString((name + "key").hashCode()));
        listener.callback(100, "login");
    }

    public ClientInfo getClientInfo() {
        return client;
    }

    public void pay(Activity activity, PayerInfo info, TMCallBackListener listener) {
        calls.add("pay " + info.cpInfos + " " + info.amount);
        listener.callback(paid ? 100 : 101, "pay");
    }

    public void exitSDK(Activity activity) {
        calls.add("exit");
    }
}
