/*
 * Builds a TipsDialog from the given texts, shows it and returns it, so the caller can attach
 * listeners afterwards, as HomeView's agreement prompt does. Across the three methods, a null
 * cancel text goes with NoCancel in the name and a false last argument goes with NoClose.
 */
package cn.draritro.sdk.util;

import android.app.Activity;

import cn.draritro.sdk.ui.TipsDialog;

/**
 * Shows the SDK's prompts; their names tell which of the cancel button and close image they lack.
 */
public class DialogHelper {
    public static TipsDialog showTipsNoCloseAndNoCancel(Activity activity, String title, String content, String confirm) {
        return show(new TipsDialog(activity, title, content, confirm, null, false));
    }

    public static TipsDialog showTipsOnlyNoClose(Activity activity, String title, String content, String confirm,
                                                 String cancel) {
        return show(new TipsDialog(activity, title, content, confirm, cancel, false));
    }

    public static TipsDialog showTipsOnlyNoCancel(Activity activity, String title, String content, String confirm) {
        return show(new TipsDialog(activity, title, content, confirm, null, true));
    }

    private static TipsDialog show(TipsDialog dialog) {
        dialog.show();
        return dialog;
    }
}
