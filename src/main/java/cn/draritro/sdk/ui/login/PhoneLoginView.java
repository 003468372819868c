/*
 * Phone login panel: get-code hands the typed number and the get-code button to sendSmsCode, and
 * submit checks phone and code before posting them with codeSign to /sdk/phone_login. The reply
 * reaches submitLogin as type 2 together with the number.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.api.ActionOwner;

/**
 * Phone login (type 2) with an SMS code.
 */
public class PhoneLoginView extends LoginPanel {
    private final View.OnClickListener listener;
    private final EditText phone;
    private final EditText code;
    private final TextView getCode;

    public PhoneLoginView(Activity activity, View.OnClickListener listener) {
        super(activity, "kkk_phone_login_view");
        this.listener = listener;
        phone = find("kkk_login_phone");
        code = find("kkk_login_phone_code");
        getCode = find("kkk_login_phone_get_code");
        tag("kkk_login_phone_get_code", 12, listener);
        tag("kkk_login_phone_submit", 13, listener);
        tag("kkk_login_phone_back", 11, listener);
    }

    public void getVerifyCode(Activity ctx) {
        sendSmsCode(ctx, text(phone), getCode);
    }

    public void login(final Activity ctx) {
        final String number = text(phone);
        if (validatePhoneAndCode(ctx, number, text(code))) {
            // The number is read once into a final local, so the callback gets the same value that
            // was validated and sent; the code is read from its field again.
            ActionOwner.getInstance(ctx).request("/sdk/phone_login", new LoginReplyCallback(this, number, 2, ctx, listener),
                    "phone", number, "code", text(code), "code_sign", codeSign);
        }
    }
}
