/*
 * Applies loaded bitmaps to image views on the thread that created the handler: what 1 carries the
 * bitmap in its bundle, what 2 carries only the url and reads the shared cache.
 */
package cn.draritro.sdk.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageHandler extends Handler {
    ImageHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap b;
        if (msg.what == 1) {
            b = (Bitmap) msg.getData().getParcelable("bitmap");
            ((ImageView) msg.obj).setImageBitmap(b);
        } else if (msg.what == 2) {
            String url = msg.getData().getString("url");
            ImageView view = (ImageView) msg.obj;
            // A url dropped after a failed download is no longer a key, so the view keeps what it
            // shows.
            if (ImageLoader.cache.containsKey(url)) {
                b = ImageLoader.cache.get(url);
                view.setImageBitmap(b);
            }
        }
    }
}
