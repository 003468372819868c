package com.iapppay.interfaces.callback;

/** STAND-IN: IAppPay's login listener. */
public interface ILoginResultCallback {
    void onSuccess(java.util.Map<String, String> result);

    void onFaild(String errorCode, String errorMessage);

    void onCanceled();
}
