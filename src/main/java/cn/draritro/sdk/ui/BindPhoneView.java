/*
 * Binds or unbinds a phone in two steps. First, sendCode asks the server to text a code to
 * number() and keeps the code_sign it returns. Then the submit button posts the phone, the typed
 * code and that sign to the bind or unbind path, chosen by whether the user already has a phone.
 * number() uses the bound phone when one exists, so unbinding never reads the hidden input. On
 * success the page refreshes and the activity is told through bindPhoneDone, instead of the base
 * class's return to the account centre.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.ResponseCallback;
import cn.draritro.sdk.util.ToastUitl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a phone with an SMS code, or unbinds the bound one with a code sent to it.
 */
public class BindPhoneView extends BaseAccountView {
    private final AccountActivity activity;
    private final TextView info;
    private final EditText phone;
    private final EditText code;
    private final TextView button;
    /**
     * Set by the last successful sendCode; it stays null until a code has been requested.
     */
    private String codeSign;

    public BindPhoneView(Context context, AccountActivity activity) {
        super(context);
        this.activity = activity;
        form();
        info = show("kkk_form_text", "");
        phone = show("kkk_form_input1", "手机号");
        code = show("kkk_form_input2", "验证码");
        show("kkk_form_code", "获取验证码").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        button = show("kkk_form_submit", "");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = bound() ? "/sdk/unbind_phone" : "/sdk/bind_phone";
                submit(path, bound() ? "解绑成功" : "绑定成功", "phone", number(), "code", text(code), "code_sign", codeSign);
            }
        });
        refreshView();
    }

    private boolean bound() {
        return !TextUtils.isEmpty(activity.userInfo.getPhone());
    }

    private String number() {
        return bound() ? activity.userInfo.getPhone() : text(phone);
    }

    @Override
    public void refreshView() {
        info.setText(bound() ? "已绑定手机: " + activity.userInfo.getPhone() : "绑定手机后可用手机登录和找回密码");
        phone.setVisibility(bound() ? GONE : VISIBLE);
        // Clears the typed code, so a code entered for the previous state is not carried into the
        // next bind or unbind.
        code.setText("");
        button.setText(bound() ? "解绑" : "绑定");
    }

    private void sendCode() {
        final ActionOwner owner = ActionOwner.getInstance(getContext());
        owner.request("/sdk/sms", new ResponseCallback() {
            @Override
            public void onResponse(String reply) {
                try {
                    // A reply that decrypts to an empty string or lacks code_sign throws a
                    // JSONException here, which shows the server's message instead.
                    codeSign = new JSONObject(owner.decrypt(reply)).getString("code_sign");
                    ToastUitl.ToastMessage(getContext(), "验证码发送成功, 请注意查收");
                } catch (JSONException e) {
                    ToastUitl.ToastMessage(getContext(), ActionOwner.message(reply, "网络异常, 短信发送失败"));
                }
            }
        }, "phone", number());
    }

    @Override
    protected void onReply(String result) {
        refreshView();
        activity.bindPhoneDone();
    }
}
