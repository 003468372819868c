package cn.draritro.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.ResponseCallback;
import cn.draritro.sdk.entry.UserInfo;
import cn.draritro.sdk.util.ResourceUtil;
import cn.draritro.sdk.util.ToastUitl;

import java.util.Arrays;

/**
 * A page of the account centre. The sub-pages share one form layout and show the parts they use.
 */
public class BaseAccountView extends FrameLayout {
    public BaseAccountView(Context context) {
        super(context);
    }

    public AccountActivity getAccountActivity() {
        return (AccountActivity) getContext();
    }

    /** Shows the user's current values. */
    public void refreshView() {
    }

    protected void form() {
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getResId(getContext(), "layout", "kkk_account_form"), this);
    }

    /** Shows a view of the form with its text (an input's hint). */
    @SuppressWarnings("unchecked")
    protected <T extends TextView> T show(String name, String text) {
        T view = (T) findViewById(ResourceUtil.getResId(getContext(), "id", name));
        view.setVisibility(VISIBLE);
        if (view instanceof EditText) {
            view.setHint(text);
        } else {
            view.setText(text);
        }
        return view;
    }

    protected static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Posts with the user's token. A reply that carries the user refreshes it everywhere; then the
     * done toast shows and onReply follows. A refusal shows the server's message.
     */
    protected void submit(String path, final String done, String... params) {
        final ActionOwner owner = ActionOwner.getInstance(getContext());
        String[] all = Arrays.copyOf(params, params.length + 2);
        all[params.length] = "token";
        all[params.length + 1] = KkkService.userInfo.token;
        owner.request(path, new ResponseCallback() {
            @Override
            public void onResponse(String reply) {
                String result = owner.decrypt(reply);
                if (result.isEmpty()) {
                    ToastUitl.ToastMessage(getContext(), ActionOwner.message(reply, "网络异常, 请稍后再试"));
                    return;
                }
                UserInfo user = UserInfo.fromJson(result);
                if (user != null) {
                    KkkService.userInfo = user;
                    getAccountActivity().userInfo = user;
                    KkkService.saveLoginUser(getAccountActivity());
                }
                if (done != null) {
                    ToastUitl.ToastMessage(getContext(), done);
                }
                onReply(result);
            }
        }, all);
    }

    /** After a successful submit: back to the account centre. */
    protected void onReply(String result) {
        getAccountActivity().exitSubPage();
    }
}
