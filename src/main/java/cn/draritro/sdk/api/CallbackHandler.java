/*
 * Delivers a string response to a callback on the thread of the looper given at construction; the
 * message's obj must be a String, and with no callback the response is dropped.
 */
package cn.draritro.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {
    final ActionOwner owner;
    final ResponseCallback callback;

    CallbackHandler(ActionOwner owner, Looper looper, ResponseCallback callback) {
        super(looper);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String response = (String) msg.obj;
        if (this.callback != null) {
            this.callback.onResponse(response);
        }
    }
}
