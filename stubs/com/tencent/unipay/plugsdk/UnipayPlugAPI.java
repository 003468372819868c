package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: Tencent Unipay payment. A payment answers resultCode -1 (not paid) unless a test sets paid, then 0 with the currency saved.
 */
public class UnipayPlugAPI {
    /** Every call, in order, for the tests to read. */
    public static final List<String> calls = new CopyOnWriteArrayList<String>();
    /** Set by a test: the next payments are made. */
    public static boolean paid;
    private IUnipayServiceCallBack callBack;

    public UnipayPlugAPI(Context context) {
        calls.add("create");
    }

    public void setCallBack(IUnipayServiceCallBack callBack) {
        this.callBack = callBack;
    }

    public void pay(String openId, String payToken, String zoneId, int saveNum) {
        calls.add("pay " + openId + " " + zoneId + " " + saveNum);
        try {
            if (openId == null) {
                callBack.UnipayNeedLogin();
            } else {
                callBack.UnipayCallBack(paid ? 0 : -1, 0, paid ? 0 : 1, 0, paid ? saveNum : 0, paid ? "paid" : "unpaid", "");
            }
        } catch (RemoteException e) {
            calls.add("error " + e);
        }
    }
}
