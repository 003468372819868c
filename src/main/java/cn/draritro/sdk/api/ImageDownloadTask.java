package cn.draritro.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import cn.draritro.sdk.util.Logger;

final class ImageDownloadTask implements Runnable {
    final String url;
    final Context context;
    final int radius;
    final ImageView view;

    ImageDownloadTask(String url, Context context, int radius, ImageView view) {
        this.url = url;
        this.context = context;
        this.radius = radius;
        this.view = view;
    }

    @Override
    public void run() {
        Looper.prepare();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("url", this.url);
        Logger.d("下载开始：" + this.url);
        // Marks the url as in progress again, so concurrent loads wait rather than download.
        ImageLoader.cache.put(this.url, null);
        Bitmap b = ActionOwner.getInstance(this.context).downloadBitmap(this.url);
        // Rounding runs only with a nonzero radius and a downloaded bitmap, and the rounded
        // copy replaces the original.
        if (!(this.radius == 0 || b == null)) {
            b = ImageLoader.roundBitmap(b, this.radius);
        }
        Logger.d("下载完成：" + this.url);
        msg.what = 1;
        bundle.putParcelable("bitmap", b);
        ImageLoader.cache.put(this.url, b);
        // A failed download drops the url from the cache and sends no message. The view keeps the
        // placeholder, waiting threads poll until they time out, and the next load tries again.
        if (b != null) {
            msg.setData(bundle);
            msg.obj = this.view;
            ImageLoader.handler.sendMessage(msg);
        } else {
            ImageLoader.cache.remove(this.url);
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
