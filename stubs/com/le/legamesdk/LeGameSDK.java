package com.le.legamesdk;

import android.app.Activity;
import android.app.Application;

import com.le.accountoauth.utils.LeUserInfo;
import com.letv.lepaysdk.smart.LePayInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the Letv game SDK. Logins answer a user computed from the app; payments answer CANCEL unless a test sets paid (SUCCESS).
 */
public class LeGameSDK {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static final LeGameSDK sdk = new LeGameSDK();

    public interface ActionCallBack {
        void onExitApplication();
    }

    public interface ExitCallback {
        void onSdkExitConfirmed();

        void onSdkExitCanceled();
    }

    public interface LoginCallback {
        void onLoginSuccess(LeUserInfo userInfo);

        void onLoginFailure(int code, String msg);

        void onLoginCancel();
    }

    public interface PayCallback {
        void onPayResult(String status, String msg);
    }

    public static void init(Application application) {
        calls.add("application");
    }

    public static LeGameSDK getInstance() {
        return sdk;
    }

    public void onCreate(Activity activity, ActionCallBack callBack) {
        calls.add("create");
    }

    public void doLogin(Activity activity, LoginCallback callBack, boolean again) {
        calls.add("login " + again);
        if (refuse) {
            callBack.onLoginCancel();
            return;
        }
        String uid = "le" + Math.abs(activity.getPackageName().hashCode());
        callBack.onLoginSuccess(new LeUserInfo(uid, Integer.toHexString((uid + "token").hashCode())));
    }

    public void doPay(Activity activity, LePayInfo info, PayCallback callBack) {
        calls.add("pay " + info.price + " " + info.cooperator_order_no);
        callBack.onPayResult(paid ? "SUCCESS" : "CANCEL", info.cooperator_order_no);
    }

    public void onExit(Activity activity, ExitCallback callBack) {
        calls.add("exit");
        callBack.onSdkExitConfirmed();
    }

    public void onResume(Activity activity) {
        calls.add("resume");
    }

    public void onPause(Activity activity) {
        calls.add("pause");
    }

    public void onDestory(Activity activity) {
        calls.add("destroy");
    }
}
