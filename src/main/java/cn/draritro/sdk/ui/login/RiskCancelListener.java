/*
 * Handles the later button of the bindPhoneTips 1 dialog by passing the stored login type to
 * handleCancel, so the remaining submitLogin steps for that type still run.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;

import cn.draritro.sdk.ui.TipsDialog;

class RiskCancelListener implements TipsDialog.TipsCancelListener {
    final LoginPanel panel;
    final int type;
    final Activity ctx;
    final View.OnClickListener listener;

    RiskCancelListener(LoginPanel loginPanel, int type, Activity activity, View.OnClickListener listener) {
        panel = loginPanel;
        this.type = type;
        ctx = activity;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        panel.handleCancel(type, ctx, listener);
    }
}
