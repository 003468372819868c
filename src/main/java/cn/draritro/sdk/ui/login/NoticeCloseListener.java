package cn.draritro.sdk.ui.login;

import android.app.Activity;

import cn.draritro.sdk.ui.TipsDialog;

/**
 * The notice shown after login has been read: the login screen closes.
 */
class NoticeCloseListener implements TipsDialog.TipsCloseListener {
    final LoginPanel panel;
    final Activity ctx;

    NoticeCloseListener(LoginPanel loginPanel, Activity activity) {
        panel = loginPanel;
        ctx = activity;
    }

    @Override
    public void onClose() {
        ctx.finish();
    }
}
