/*
 * Waits on a background thread for another task's download of the same url. It checks the shared
 * image cache once a second, up to 30 times, and once a bitmap appears it asks the image handler
 * to show it in the view.
 */
package cn.draritro.sdk.api;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

final class BitmapWaitTask implements Runnable {
    final String url;
    final ImageView view;

    BitmapWaitTask(String url, ImageView view) {
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        int count = 0;
        while (count < 30) {
            count++;
            try {
                Thread.sleep(1000);
                Bitmap b = ImageLoader.cache.get(this.url);
                if (b != null) {
                    // Forcing the count to the limit ends the loop after this pass, so at most one
                    // message is sent.
                    count = 30;
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", this.url);
                    msg.what = 2;
                    msg.setData(bundle);
                    msg.obj = this.view;
                    ImageLoader.handler.sendMessage(msg);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
