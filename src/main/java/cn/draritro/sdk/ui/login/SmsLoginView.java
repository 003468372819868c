/*
 * Account registration panel: login checks a new user name and password with rule type 1, then the
 * agreement box, and posts them to /sdk/register. The reply reaches submitLogin as type 1 with no
 * phone.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.draritro.sdk.api.ActionOwner;

/**
 * Account register (type 1): a new user name and password.
 */
public class SmsLoginView extends LoginPanel {
    private final View.OnClickListener listener;
    private final EditText account;
    private final EditText password;
    private final CheckBox agree;

    public SmsLoginView(Activity activity, View.OnClickListener listener) {
        super(activity, "kkk_register_view");
        this.listener = listener;
        account = find("kkk_register_account");
        password = find("kkk_register_password");
        agree = find("kkk_register_agree");
        tag("kkk_register_agreement", 9, listener);
        tag("kkk_register_submit", 10, listener);
        tag("kkk_register_back", 11, listener);
    }

    public void login(final Activity ctx) {
        String name = text(account);
        String pwd = text(password);
        // RealNameView passes the same type 1 here, while HomeView's login passes 0.
        if (validateCredentials(1, ctx, name, pwd) && checkAgreement(ctx, agree)) {
            ActionOwner.getInstance(ctx).request("/sdk/register", new LoginReplyCallback(this, null, 1, ctx, listener),
                    "user_name", name, "password", pwd);
        }
    }
}
