package cn.uc.gamesdk;

import android.app.Activity;
import android.content.pm.PackageManager;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.param.SDKParams;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the UC game SDK. Its events go to the registered receiver. A login's sid is computed from the app; a payment is made only when its sign (MD5 of the sorted params and the app's APP_KEY, without '&') checks out and a test sets paid.
 */
public class UCGameSdk {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static UCGameSdk sdk;
    private SDKEventReceiver receiver;
    private boolean initialized;

    public static synchronized UCGameSdk defaultSdk() {
        if (sdk == null) {
            sdk = new UCGameSdk();
        }
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        calls.add("unregister");
        if (this.receiver == receiver) {
            this.receiver = null;
        }
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        initialized = true;
        calls.add("init");
        receiver.onInitResult(0, "ok");
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        if (!initialized) {
            throw new AliNotInitException();
        }
        calls.add("login");
        receiver.onLoginResult(refuse ? -1 : 0, refuse ? null : "sid" + Math.abs(activity.getPackageName().hashCode()));
    }

    public void pay(Activity activity, SDKParams params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (!entry.getKey().equals("sign") && !entry.getKey().equals("signType") && entry.getValue() != null) {
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        Object key = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                PackageManager.GET_META_DATA).metaData.get("APP_KEY");
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((text + String.valueOf(key)).replace("&", "").getBytes("UTF-8"))) {
            md5.append(String.format("%02x", b & 0xff));
        }
        boolean signed = md5.toString().equals(params.get("sign"));
        calls.add("pay " + params.get("amount") + (signed ? " signed" : " bad sign"));
        receiver.onPayResult(signed && paid ? 0 : -1, (String) params.get("cpOrderId"));
    }

    public void exit(Activity activity, SDKParams params) {
        calls.add("exit");
        receiver.onExitResult(0);
    }

    public void logout(Activity activity, SDKParams params) {
        calls.add("logout");
        receiver.onLogout();
    }

    public void submitRoleData(Activity activity, SDKParams params) {
        calls.add("role " + params.get("roleId") + " " + params.get("roleLevel"));
    }
}
