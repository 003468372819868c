/*
 * Timer task that posts message 2 to the float view's handler, so the tuck-to-edge work runs on
 * the handler's thread, not the timer thread.
 */
package cn.draritro.sdk.ui.floatview;

import android.os.Message;

import java.util.TimerTask;

class AutoHideTask extends TimerTask {
    final FloatView floatView;

    AutoHideTask(FloatView floatView) {
        this.floatView = floatView;
    }

    public void run() {
        Message message = this.floatView.handler.obtainMessage();
        message.what = 2;
        this.floatView.handler.sendMessage(message);
    }
}
