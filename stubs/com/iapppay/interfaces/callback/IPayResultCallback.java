package com.iapppay.interfaces.callback;

/** STAND-IN: IAppPay's pay listener; code 0 is a payment made. */
public interface IPayResultCallback {
    void onPayResult(int resultCode, String signValue, String resultInfo, java.util.Map<String, String> params);
}
