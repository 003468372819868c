package com.lb.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.lb.sdk.listener.ILBSDKListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: the LB channel SDK. Results go to the listener set here; code 1 is success. Logins answer a user name computed from the app; payments answer 0 (not paid) unless a test sets paid.
 */
public class LBSDK {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    /** Set by a test: logins are refused. */
    public static boolean refuse;
    private static final LBSDK sdk = new LBSDK();
    public Activity activity;
    public ILBSDKListener listener;

    public static LBSDK getInstance() {
        return sdk;
    }

    public void init(Activity activity) {
        this.activity = activity;
        calls.add("init");
    }

    public void onCreate() {
        calls.add("create");
    }

    public void setSDKListener(ILBSDKListener listener) {
        this.listener = listener;
    }

    public void onDestroy() {
        calls.add("destroy");
    }

    public void onStart() {
        calls.add("start");
    }

    public void onRestart() {
        calls.add("restart");
    }

    public void onResume() {
        calls.add("resume");
    }

    public void onPause() {
        calls.add("pause");
    }

    public void onStop() {
        calls.add("stop");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("result " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        calls.add("newIntent");
    }

    public void onConfigurationChanged(Configuration config) {
        calls.add("configuration");
    }
}
