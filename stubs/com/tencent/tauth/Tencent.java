package com.tencent.tauth;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: QQ login. A login completes with an open id and tokens computed from the app id and app, or is cancelled when a test refuses it.
 */
public class Tencent {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: logins are cancelled. */
    public static boolean refuse;

    public static void login(Activity activity, String appId, IUiListener listener) {
        calls.add("login " + appId);
        if (refuse) {
            listener.onCancel();
            return;
        }
        String openId = "qq" + Math.abs((appId + activity.getPackageName()).hashCode());
        try {
            listener.onComplete(new JSONObject().put("openid", openId).put("access_token", Integer.toHexString((openId + "a").hashCode()))
                    .put("pay_token", Integer.toHexString((openId + "p").hashCode())).put("expires_in", "7776000")
                    .put("pf", "desktop_m_qq").put("pfkey", Integer.toHexString((openId + "k").hashCode())));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }
}
