/*
 * Records each callback the game receives as one string in got, keeping the code and, for login,
 * the uid, and dropping every message.
 */
package cn.draritro;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's listener of the channel API: each answer as "what:code" (login as "login:uid:code").
 */
public class GameCallBack implements CommonSdkCallBack {
    /**
     * A copy-on-write list lets callbacks append while a test reads or iterates it, without a
     * ConcurrentModificationException.
     */
    public final List<String> got = new CopyOnWriteArrayList<String>();

    @Override
    public void initOnFinish(String msg, int code) {
        got.add("init:" + code);
    }

    @Override
    public void loginOnFinish(String uid, int code) {
        // An empty uid gives two colons in a row, so a failed login reads "login::-1".
        got.add("login:" + uid + ":" + code);
    }

    @Override
    public void ReloginOnFinish(String msg, int code) {
        got.add("relogin:" + code);
    }

    @Override
    public void chargeOnFinish(String msg, int code) {
        got.add("charge:" + code);
    }

    @Override
    public void exitViewOnFinish(String msg, int code) {
        got.add("exit:" + code);
    }

    @Override
    public void realNameOnFinish(int code) {
        got.add("realname:" + code);
    }

    public String last() {
        return got.isEmpty() ? "" : got.get(got.size() - 1);
    }
}
