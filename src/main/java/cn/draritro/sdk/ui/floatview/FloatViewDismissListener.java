/*
 * Runs whenever the menu popup closes by any path. It clears popupShowing first, since
 * scheduleBlink does nothing while that flag is set, then restarts the timers.
 */
package cn.draritro.sdk.ui.floatview;

import android.widget.PopupWindow;

class FloatViewDismissListener implements PopupWindow.OnDismissListener {
    final FloatView floatView;

    FloatViewDismissListener(FloatView floatView) {
        this.floatView = floatView;
    }

    public void onDismiss() {
        this.floatView.popupShowing = false;
        this.floatView.scheduleBlink();
    }
}
