/*
 * Phone registration panel: get-code hands the typed number and the get-code button to
 * sendSmsCode, and register posts phone, code, codeSign and password to /sdk/phone_register. The
 * reply reaches submitLogin as type 3 together with the number.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.util.Utils;
import cn.draritro.sdk.util.ToastUitl;

/**
 * Phone register (type 3): the phone, its SMS code and a password.
 */
public class PhoneRegisterView extends LoginPanel {
    private final View.OnClickListener listener;
    private final EditText phone;
    private final EditText code;
    private final EditText password;
    private final CheckBox agree;
    private final TextView getCode;

    public PhoneRegisterView(Activity activity, View.OnClickListener listener) {
        super(activity, "kkk_phone_register_view");
        this.listener = listener;
        phone = find("kkk_register_phone");
        code = find("kkk_register_phone_code");
        password = find("kkk_register_phone_password");
        agree = find("kkk_register_phone_agree");
        getCode = find("kkk_register_phone_get_code");
        tag("kkk_register_phone_get_code", 12, listener);
        tag("kkk_register_phone_agreement", 9, listener);
        tag("kkk_register_phone_submit", 14, listener);
        tag("kkk_register_phone_back", 11, listener);
    }

    public void getVerifyCode(Activity ctx) {
        sendSmsCode(ctx, text(phone), getCode);
    }

    public void register(final Activity ctx) {
        final String number = text(phone);
        // Checks run in order, each only if the one before passed: phone and code, then the
        // agreement box, then the password, the only check with its own toast here.
        if (validatePhoneAndCode(ctx, number, text(code)) && checkAgreement(ctx, agree)) {
            // Passwords must be 6 to 20 ASCII letters or digits: "abc12" fails with the toast and
            // nothing is sent, while "abc123" passes.
            if (!Utils.passwordValidation(text(password))) {
                ToastUitl.ToastMessage(ctx, "登录密码需为6-20位字母或数字");
                return;
            }
            ActionOwner.getInstance(ctx).request("/sdk/phone_register", new LoginReplyCallback(this, number, 3, ctx, listener),
                    "phone", number, "code", text(code), "code_sign", codeSign, "password", text(password));
        }
    }
}
