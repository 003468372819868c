/*
 * Phone real-name registration panel: get-code hands the typed number and the get-code button to
 * sendSmsCode, and register checks phone and code, then name and ID number, before posting them
 * with codeSign to /sdk/real_name_register. The reply reaches submitLogin as type 5 together with
 * the number.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.api.ActionOwner;

/**
 * Phone real-name register (type 5): the phone, its SMS code, name and ID number.
 */
public class RegisterRealNameView extends LoginPanel {
    private final View.OnClickListener listener;
    private final EditText phone;
    private final EditText code;
    private final EditText name;
    private final EditText idNumber;
    private final TextView getCode;

    public RegisterRealNameView(Activity activity, View.OnClickListener listener) {
        super(activity, "kkk_real_name_phone_view");
        this.listener = listener;
        phone = find("kkk_real_name_phone");
        code = find("kkk_real_name_phone_code");
        name = find("kkk_real_name_phone_name");
        idNumber = find("kkk_real_name_phone_id");
        // This get-code id has a register_ prefix that the panel's other ids lack; the find here
        // and the tag below must name the same view.
        getCode = find("kkk_register_real_name_phone_get_code");
        tag("kkk_register_real_name_phone_get_code", 12, listener);
        tag("kkk_real_name_phone_about", 4, listener);
        tag("kkk_real_name_phone_submit", 18, listener);
        tag("kkk_real_name_phone_back", 11, listener);
    }

    public void getVerifyCode(Activity ctx) {
        sendSmsCode(ctx, text(phone), getCode);
    }

    public void register(final Activity ctx) {
        final String number = text(phone);
        // This panel has no agreement box and no password; the identity check follows the phone
        // and code check instead.
        if (validatePhoneAndCode(ctx, number, text(code)) && validateIdentity(ctx, text(name), text(idNumber))) {
            ActionOwner.getInstance(ctx).request("/sdk/real_name_register", new LoginReplyCallback(this, number, 5, ctx, listener),
                    "phone", number, "code", text(code), "code_sign", codeSign, "real_name", text(name),
                    "id_number", text(idNumber));
        }
    }
}
