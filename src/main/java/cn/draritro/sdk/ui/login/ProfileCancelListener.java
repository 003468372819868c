/*
 * Handles the later button of the realNameTips 2 dialog by ending login through finishLogin, using
 * the panel, activity and click listener that the dialog was built with.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;

import cn.draritro.sdk.ui.TipsDialog;

class ProfileCancelListener implements TipsDialog.TipsCancelListener {
    final LoginPanel panel;
    final Activity ctx;
    final View.OnClickListener listener;

    ProfileCancelListener(LoginPanel loginPanel, Activity activity, View.OnClickListener listener) {
        panel = loginPanel;
        ctx = activity;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        panel.finishLogin(ctx, listener);
    }
}
