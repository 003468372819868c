/*
 * Posts the nickname and QQ as typed and trimmed, with no checks, so empty fields are sent empty.
 * The base submit then refreshes the user and returns to the account centre.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Completes the user's details the server keeps: nickname and QQ.
 */
public class UserInfoUpdateView extends BaseAccountView {
    public UserInfoUpdateView(Context context) {
        super(context);
        form();
        final EditText nickname = show("kkk_form_input1", "昵称");
        final EditText qq = show("kkk_form_input2", "QQ");
        show("kkk_form_submit", "保存").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit("/sdk/user_info", "资料已保存", "nickname", text(nickname), "qq", text(qq));
            }
        });
    }
}
