/*
 * Handles the confirm button of the bindPhoneTips 2 dialog by calling triggerFlowByType with the
 * stored type, which clicks tag 27 for type 0 and tag 26 for type 1.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.view.View;

import cn.draritro.sdk.ui.TipsDialog;

class RiskConfirmListener implements TipsDialog.TipsActionListener {
    final LoginPanel panel;
    final int type;
    final Activity ctx;
    final View.OnClickListener listener;

    RiskConfirmListener(LoginPanel loginPanel, int type, Activity activity, View.OnClickListener listener) {
        panel = loginPanel;
        this.type = type;
        ctx = activity;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        panel.triggerFlowByType(type, ctx, listener);
    }
}
