/*
 * Shows the stored user's name and, on login, posts the stored uid and token to /sdk/auto_login,
 * handing the reply to submitAccount as type 6. cancelLogin sets a flag that makes the pending
 * reply be ignored, and each new login clears it.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.ResponseCallback;

/**
 * The stored user: enters with an auto login (type 6), or goes to another account.
 */
public class SwitchAccountView extends LoginPanel {
    private final View.OnClickListener listener;
    private boolean cancelled;

    public SwitchAccountView(Activity activity, View.OnClickListener listener) {
        super(activity, "kkk_switch_account_view");
        this.listener = listener;
        ((TextView) find("kkk_switch_name")).setText(KkkService.userInfo.userName);
        tag("kkk_switch_login", 1, listener);
        tag("kkk_switch_other", 11, listener);
    }

    public void login(final Activity ctx) {
        cancelled = false;
        ActionOwner.getInstance(ctx).request("/sdk/auto_login", new ResponseCallback() {
            @Override
            public void onResponse(String r) {
                if (!cancelled) {
                    submitAccount(6, ctx, r, listener);
                }
            }
        }, "uid", KkkService.userInfo.uid, "token", KkkService.userInfo.token);
    }

    /** The player left: a reply still on its way is dropped. */
    public void cancelLogin() {
        cancelled = true;
    }
}
