/*
 * Loads images from urls into views through a shared cache in which a url mapped to null means a
 * download is under way. The first request for a url marks it, shows a placeholder and starts a
 * download task. Later requests set the cached bitmap at once, or start a thread that waits for
 * the pending download. Bitmaps can have their corners rounded before they are cached.
 */
package cn.draritro.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.draritro.sdk.task.TaskExecutor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader
{
  /**
   * Synchronized because download and wait threads read and write it alongside the caller's
   * thread.
   */
  static Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
  private static Drawable placeholder = null;
  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that first
   * uses this class.
   */
  static Handler handler = new ImageHandler();

  public static void load(Context context, String url, ImageView view)
  {
    load(context, url, view, 0);
  }

  public static void load(Context context, String url, ImageView view, int radius)
  {
    if (TextUtils.isEmpty(url)) return;
    if (placeholder == null) {
      placeholder = context.getResources().getDrawable(context.getResources().getIdentifier("kkk_nodata_cat", "drawable", context.getPackageName()));
    }

    // Only a url with no "http" anywhere in it is rejected, so both http and https urls pass.
    if ((!url.contains("http")) && (!url.contains("https"))) {
      Log.e("game_sdk", "image url is err " + url);
      return;
    }
    if ((cache != null) && (cache.containsKey(url))) {
      Bitmap b = cache.get(url);
      if (b == null)
      {
        new Thread(new BitmapWaitTask(url, view)).start();
      } else {
        view.setImageBitmap(b);
      }
      return;
    }
    // Marking the url before the download starts makes later calls for it wait instead of
    // downloading it again.
    putCache(url, null);
    view.setImageDrawable(placeholder);
    loadAsync(context, url, view, radius);
  }

  private static synchronized void putCache(String url, Bitmap b)
  {
    cache.put(url, b);
  }

  static Bitmap roundBitmap(Bitmap bitmap, int pixels)
  {
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(output);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    RectF rectF = new RectF(rect);
    float roundPx = pixels;
    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(-12434878);
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
    // SRC_IN keeps the bitmap's pixels only where the rounded rectangle was drawn, so the corners
    // stay transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);
    return output;
  }

  public static void loadRounded(Context context, String url, ImageView view)
  {
    load(context, url, view, 360);
  }

  private static void loadAsync(Context context, String url, ImageView view, int radius) {
    TaskExecutor.getInstance().execute(new ImageDownloadTask(url, context, radius, view));
  }
}
