/*
 * Builds the account login panel: it looks up the account, password and agreement box, and tags
 * each link and button with a number and the shared click listener. Login checks the typed name
 * and password as type 0, then the agreement box, and only then posts them to /sdk/login. The
 * reply reaches submitLogin as type 0 with no phone. Accepting the agreement prompt ticks the box.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.ui.TipsDialog;
import cn.draritro.sdk.util.DialogHelper;

/**
 * The first panel: account login (type 0) and the ways to the other panels and pages.
 */
public class HomeView extends LoginPanel {
    private final View.OnClickListener listener;
    private final EditText account;
    private final EditText password;
    private final CheckBox agree;

    public HomeView(Activity activity, View.OnClickListener listener) {
        super(activity, "kkk_home_view");
        this.listener = listener;
        account = find("kkk_home_account");
        password = find("kkk_home_password");
        agree = find("kkk_home_agree");
        // The numbers recur across panels: 9 is given to every agreement link, 11 to every back
        // view and 12 to every get-code button, while each submit button has its own.
        tag("kkk_home_phone_login", 2, listener);
        tag("kkk_home_agree_text", 3, listener);
        tag("kkk_home_login", 5, listener);
        tag("kkk_home_register", 6, listener);
        tag("kkk_home_forget", 7, listener);
        tag("kkk_home_phone_register", 8, listener);
        tag("kkk_home_agreement", 9, listener);
        tag("kkk_home_real_name", 15, listener);
        tag("kkk_home_real_name_phone", 16, listener);
    }

    /** Shows what agreeing means; accepting ticks the box. */
    public void showAgreement(Activity activity) {
        DialogHelper.showTipsOnlyNoCancel(activity, "用户协议", "登录即表示您已阅读并同意<Example网络服务协议>", "同意")
                .setOnConfirmListener(new TipsDialog.TipsActionListener() {
                    @Override
                    public void onConfirm() {
                        agree.setChecked(true);
                    }
                });
    }

    public void login(final Activity ctx) {
        String name = text(account);
        String pwd = text(password);
        // The && short-circuits, so a name or password that fails validation stops before the
        // agreement box is checked.
        if (validateCredentials(0, ctx, name, pwd) && checkAgreement(ctx, agree)) {
            ActionOwner.getInstance(ctx).request("/sdk/login", new LoginReplyCallback(this, null, 0, ctx, listener),
                    "user_name", name, "password", pwd);
        }
    }
}
