package com.lb.sdk.plugin;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.PayParams;
import com.lb.sdk.bean.Response;

/**
 * STAND-IN: the LB SDK's pay plug-in.
 */
public class LBPay {
    private static final LBPay pay = new LBPay();

    public static LBPay getInstance() {
        return pay;
    }

    public void pay(PayParams params) {
        LBSDK.calls.add("pay " + params.price + " " + params.attach);
        LBSDK.getInstance().listener.onPayResult(new Response(LBSDK.paid ? 1 : 0));
    }
}
