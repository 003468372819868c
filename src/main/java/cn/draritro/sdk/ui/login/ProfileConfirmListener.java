/*
 * Handles the confirm button of the realNameTips 1 dialog by calling triggerAltFlow(2), which
 * clicks tag 20 so that the shared click listener routes to that step.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;

import cn.draritro.sdk.ui.TipsDialog;

class ProfileConfirmListener implements TipsDialog.TipsActionListener {
    final LoginPanel panel;
    final Activity ctx;
    final View.OnClickListener listener;

    ProfileConfirmListener(LoginPanel loginPanel, Activity activity, View.OnClickListener listener) {
        panel = loginPanel;
        ctx = activity;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        panel.triggerAltFlow(2, ctx, listener);
    }
}
