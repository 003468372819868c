package cn.draritro.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.draritro.sdk.util.ToastUitl;
import cn.draritro.sdk.util.Utils;

/**
 * Changes the password: the old one, then the new one.
 */
public class PasswordAmendView extends BaseAccountView {
    public PasswordAmendView(Context context) {
        super(context);
        form();
        final EditText old = show("kkk_form_input1", "原密码");
        final EditText password = show("kkk_form_input2", "新密码(6-20位字母或数字)");
        show("kkk_form_submit", "确认修改").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new password follows the login screen's rule, so it can log in afterwards.
                if (TextUtils.isEmpty(text(old))) {
                    ToastUitl.ToastMessage(getContext(), "原密码不能为空");
                } else if (!Utils.passwordValidation(text(password))) {
                    ToastUitl.ToastMessage(getContext(), "登录密码需为6-20位字母或数字");
                } else {
                    submit("/sdk/password", "密码修改成功", "old_password", text(old), "new_password", text(password));
                }
            }
        });
    }
}
