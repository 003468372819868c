/*
 * Binding and unbinding go to the same path, and an empty email parameter asks for an unbind.
 * bound() reads the activity's user on each call. After submit replaces that user, refreshView
 * flips the page to the other state before returning to the account centre.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.util.ToastUitl;

/**
 * Binds an email address, or unbinds the bound one.
 */
public class BindEmailView extends BaseAccountView {
    private final TextView info;
    private final EditText email;
    private final TextView button;

    public BindEmailView(Context context) {
        super(context);
        form();
        info = show("kkk_form_text", "");
        email = show("kkk_form_input1", "邮箱");
        button = show("kkk_form_submit", "");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only binding needs an address; an unbind goes through with the input hidden and
                // its text ignored.
                if (!bound() && TextUtils.isEmpty(text(email))) {
                    ToastUitl.ToastMessage(getContext(), "邮箱不能为空");
                } else {
                    submit("/sdk/bind_email", bound() ? "解绑成功" : "绑定成功", "email", bound() ? "" : text(email));
                }
            }
        });
        refreshView();
    }

    private boolean bound() {
        return !TextUtils.isEmpty(getAccountActivity().userInfo.getEmail());
    }

    @Override
    public void refreshView() {
        info.setText(bound() ? "已绑定邮箱: " + getAccountActivity().userInfo.getEmail() : "绑定邮箱后可用邮箱找回密码");
        email.setVisibility(bound() ? GONE : VISIBLE);
        button.setText(bound() ? "解绑" : "绑定");
    }

    @Override
    protected void onReply(String result) {
        refreshView();
        super.onReply(result);
    }
}
