/*
 * Shows the current limit from the activity's user and posts a new one as a digits-only string.
 * The reply replaces the user, so refreshView then shows the new value before the page returns.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.util.ToastUitl;

/**
 * Shows and sets the user's daily recharge limit in yuan, which the charge check applies.
 */
public class RechargeLimitView extends BaseAccountView {
    private final TextView info;

    public RechargeLimitView(Context context) {
        super(context);
        form();
        info = show("kkk_form_text", "");
        final EditText limit = show("kkk_form_input1", "每日充值限额(元)");
        show("kkk_form_submit", "设置").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(text(limit))) {
                    ToastUitl.ToastMessage(getContext(), "充值限额不能为空");
                } else if (!TextUtils.isDigitsOnly(text(limit))) {
                    ToastUitl.ToastMessage(getContext(), "充值限额需为整数(元)");
                } else {
                    submit("/sdk/recharge_limit", "限额已设置", "limit", text(limit));
                }
            }
        });
        refreshView();
    }

    @Override
    public void refreshView() {
        int limit = getAccountActivity().userInfo.getRechargeLimit();
        // A limit of zero is read as not yet set.
        info.setText(limit == 0 ? "尚未设置每日充值限额" : "当前每日充值限额: " + limit + "元");
    }

    @Override
    protected void onReply(String result) {
        refreshView();
        super.onReply(result);
    }
}
