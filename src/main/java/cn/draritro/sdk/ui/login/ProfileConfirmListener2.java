/*
 * Handles the confirm button of the realNameTips 2 dialog by calling triggerAltFlow(2), which
 * clicks tag 20 so that the shared click listener routes to that step.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;

import cn.draritro.sdk.ui.TipsDialog;

class ProfileConfirmListener2 implements TipsDialog.TipsActionListener {
    final LoginPanel panel;
    final Activity ctx;
    final View.OnClickListener listener;

    ProfileConfirmListener2(LoginPanel loginPanel, Activity activity, View.OnClickListener listener) {
        panel = loginPanel;
        ctx = activity;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        panel.triggerAltFlow(2, ctx, listener);
    }
}
