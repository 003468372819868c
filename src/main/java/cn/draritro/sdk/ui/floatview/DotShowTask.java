/*
 * Timer task that posts message 1 to the float view's handler, so the dot fade runs on the
 * handler's thread, not the timer thread.
 */
package cn.draritro.sdk.ui.floatview;

import android.os.Message;

import java.util.TimerTask;

class DotShowTask extends TimerTask {
    final FloatView floatView;
    DotShowTask(FloatView floatView) {
        this.floatView = floatView;
    }

    public void run() {
        Message message = this.floatView.handler.obtainMessage();
        message.what = 1;
        this.floatView.handler.sendMessage(message);
    }
}
