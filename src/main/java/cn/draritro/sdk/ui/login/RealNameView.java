/*
 * Account real-name registration panel: submit checks user name and password with rule type 1, as
 * the plain register panel does, then name and ID number, and posts all four to
 * /sdk/real_name_register. The reply reaches submitLogin as type 4 with no phone.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import cn.draritro.sdk.api.ActionOwner;

/**
 * Account real-name register (type 4): user name, password, name and ID number.
 */
public class RealNameView extends LoginPanel {
    private final View.OnClickListener listener;
    private final EditText account;
    private final EditText password;
    private final EditText name;
    private final EditText idNumber;

    public RealNameView(Activity activity, View.OnClickListener listener) {
        super(activity, "kkk_real_name_view");
        this.listener = listener;
        account = find("kkk_real_name_account");
        password = find("kkk_real_name_password");
        name = find("kkk_real_name_name");
        idNumber = find("kkk_real_name_id");
        tag("kkk_real_name_about", 4, listener);
        tag("kkk_real_name_submit", 17, listener);
        tag("kkk_real_name_back", 11, listener);
    }

    public void submit(final Activity ctx) {
        // RegisterRealNameView posts to this same path, with phone, code and code_sign in place of
        // user_name and password.
        if (validateCredentials(1, ctx, text(account), text(password))
                && validateIdentity(ctx, text(name), text(idNumber))) {
            ActionOwner.getInstance(ctx).request("/sdk/real_name_register", new LoginReplyCallback(this, null, 4, ctx, listener),
                    "user_name", text(account), "password", text(password), "real_name", text(name),
                    "id_number", text(idNumber));
        }
    }
}
