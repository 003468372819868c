/*
 * Runs timer messages on the looper of the thread that built the FloatView. Message 2 tucks the
 * button and clears blinkEnabled, so later ticks do nothing until show or a tap re-enables it.
 * Message 1 fades the dot and shows the half default icon at active alpha.
 */
package cn.draritro.sdk.ui.floatview;

import android.os.Handler;
import android.os.Message;

class FloatViewHandler extends Handler {
    final FloatView floatView;
    FloatViewHandler(FloatView floatView) {
        this.floatView = floatView;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            if (this.floatView.blinkEnabled) {
                this.floatView.setBlinkState(true, false);
                this.floatView.updateLayout();
            }
        } else if ((msg.what == 1) && (this.floatView.blinkEnabled)) {
            this.floatView.dotView.setImageDrawable(this.floatView.dotRedTrans);
            this.floatView.iconView.setImageDrawable(this.floatView.iconDefaultHalf);
            this.floatView.windowParams.alpha = this.floatView.activeAlpha;
            this.floatView.windowManager.updateViewLayout(this.floatView, this.floatView.windowParams);
        }
        super.handleMessage(msg);
    }
}
