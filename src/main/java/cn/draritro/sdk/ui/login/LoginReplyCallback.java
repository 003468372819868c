package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;

import cn.draritro.sdk.api.ResponseCallback;

/**
 * The server's reply to a panel's login or register: submitLogin takes it as the given type.
 */
class LoginReplyCallback implements ResponseCallback {
    final LoginPanel panel;
    final String phone;
    final int type;
    final Activity ctx;
    final View.OnClickListener listener;

    LoginReplyCallback(LoginPanel panel, String phone, int type, Activity ctx, View.OnClickListener listener) {
        this.panel = panel;
        this.phone = phone;
        this.type = type;
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        panel.submitLogin(phone, type, ctx, response, listener);
    }
}
