package cn.draritro.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.sdk.util.Logger;

class DownTimeNoticeTask implements Runnable {
    final ActionOwner owner;
    final Handler handler;

    DownTimeNoticeTask(ActionOwner owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        // prepare() lets this worker thread hold a looper, and loop() at the end handles what is
        // queued on it, then returns, so the thread ends after the message is sent.
        Looper.prepare();
        Logger.d("down time notice url:http://files.sdk.example/sdk/notice.json");
        String result = this.owner.fetch(this.owner.createRequest("http://files.sdk.example/sdk/notice.json"));
        // A null or empty fetch result is sent as "", so the handler always receives a String.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        Logger.d("down time notice response result:" + result);
        Message msg = new Message();
        msg.obj = result;
        this.handler.sendMessage(msg);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
