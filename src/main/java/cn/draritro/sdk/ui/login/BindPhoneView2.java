/*
 * Inflates kkk_bind_phone_view and wires three buttons. Get-code sends an SMS code for the typed
 * phone, skip continues the login with the caller's listener, and submit carries tag 21 and goes
 * to that listener. bind validates the phone and code, then posts them with the current token and
 * codeSign. On success it saves the reply as a login result of bindType, stores the login user and
 * shows the bind success step.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.ResponseCallback;
import cn.draritro.sdk.util.ToastUitl;

/**
 * Binds a phone to the account just registered (register mode 2). Its code button and its skip
 * button are handled here: LoginActivity's tag 12 only knows the three code buttons of the login
 * and register panels.
 */
public class BindPhoneView2 extends LoginPanel {
    /** 1: the bind follows a register. */
    public int bindType;
    private final View.OnClickListener listener;
    private final EditText phone;
    private final EditText code;

    public BindPhoneView2(final Activity activity, View.OnClickListener listener) {
        super(activity, "kkk_bind_phone_view");
        this.listener = listener;
        phone = find("kkk_bind_phone");
        code = find("kkk_bind_phone_code");
        final TextView getCode = find("kkk_bind_phone_get_code");
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode(activity, text(phone), getCode);
            }
        });
        find("kkk_bind_phone_skip").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than the constructor parameter; both hold the same
                // listener.
                continueLogin(activity, BindPhoneView2.this.listener);
            }
        });
        tag("kkk_bind_phone_submit", 21, listener);
    }

    public void bind(final Activity ctx) {
        if (!validatePhoneAndCode(ctx, text(phone), text(code))) {
            return;
        }
        final ActionOwner owner = ActionOwner.getInstance(ctx);
        owner.request("/sdk/bind_phone", new ResponseCallback() {
            @Override
            public void onResponse(String r) {
                String result = owner.decrypt(r);
                // An empty decrypt result marks a refusal or a network failure. The server's
                // message, or a fallback, is appended to the toast's prefix.
                if (result.isEmpty()) {
                    ToastUitl.ToastMessage(ctx, "绑定手机失败, " + ActionOwner.message(r, "网络异常"));
                    return;
                }
                owner.saveLoginResult(null, bindType, result);
                KkkService.saveLoginUser(ctx);
                showBindPhoneSuccess(bindType, ctx, listener);
            }
        }, "token", KkkService.userInfo.token, "phone", text(phone), "code", text(code), "code_sign", codeSign);
    }
}
