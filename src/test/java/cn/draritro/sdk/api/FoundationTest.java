/*
 * Checks three helpers that do their work off the main thread: ImageLoader's download, cache and
 * retry, ActionOwner's update check, and its downtime notice. Each test starts the work and waits
 * with await for the result to land. Some also switch the sdk.server property to an unreachable
 * address to drive the failure path.
 */
package cn.draritro.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import cn.draritro.SdkTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class FoundationTest extends SdkTest {

    @Test
    public void imageLoaderShowsTheDownloadedBitmapInEveryViewAskingForIt() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ImageView first = new ImageView(context);
        ImageView second = new ImageView(context);
        String url = server.base + "/img/loader.png";
        ImageLoader.load(context, url, first);
        // Right after load, the view already holds a drawable other than the downloaded bitmap
        // while the download runs.
        assertTrue(first.getDrawable() != null && !(first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap() == ImageLoader.cache.get(url)));
        ImageLoader.loadRounded(context, url, second);
        await(() -> second.getDrawable() instanceof BitmapDrawable && first.getDrawable() instanceof BitmapDrawable);
        // Both requests for one URL end with the same Bitmap instance, so a single download serves
        // both views.
        assertSame(((BitmapDrawable) first.getDrawable()).getBitmap(), ((BitmapDrawable) second.getDrawable()).getBitmap());

        ImageView untouched = new ImageView(context);
        ImageLoader.load(context, "", untouched);
        ImageLoader.load(context, "ftp://files/icon.png", untouched);
        // An empty URL and a non-http scheme both leave the view untouched.
        assertNull(untouched.getDrawable());

        ImageView retried = new ImageView(context); // a failed download is tried again by the next load
        String flaky = "http://files.sdk.example/img/flaky.png";
        System.setProperty("sdk.server", "http://127.0.0.1:1");
        ImageLoader.load(context, flaky, retried);
        // The failed download leaves no cache entry, so the next load starts a new one.
        await(() -> !ImageLoader.cache.containsKey(flaky));
        // The test relies on the sdk.server property deciding where the download goes, so
        // restoring it lets the retry succeed.
        System.setProperty("sdk.server", server.base);
        ImageLoader.load(context, flaky, retried);
        await(() -> retried.getDrawable() instanceof BitmapDrawable);
        threadsEnd();
    }

    @Test
    public void redDotCheckReportsOnlyValuesThatGrew() throws Exception {
        // configKey picks which game's entry in the update reply is read, so g2's larger values
        // are ignored.
        ActionOwner.configKey = "g1";
        server.update = "{\"g1\":{\"tweet\":120,\"package\":7},\"g2\":{\"tweet\":999,\"package\":999}}";
        List<String> results = new ArrayList<>();
        UpdateListener listener = (tweet, pack) -> results.add(tweet + "," + pack);
        ActionOwner owner = ActionOwner.getInstance(RuntimeEnvironment.getApplication());
        owner.checkUpdate(listener);
        await(() -> results.size() == 1);
        server.update = "{\"g1\":{\"tweet\":120,\"package\":8}}";
        owner.checkUpdate(listener);
        await(() -> results.size() == 2);
        server.update = "";
        owner.checkUpdate(listener);
        await(() -> results.size() == 3);
        // Each check compares against the previous one on the same owner: 120 and 7 both grow from
        // nothing, then only package grows to 8, then an empty reply grows nothing.
        assertEquals("[true,true, false,true, false,false]", results.toString());
    }

    @Test
    public void downtimeNoticeReachesItsHandlerAndIsEmptyWithoutServer() throws Exception {
        server.downtime = "{\"title\":\"停服维护\",\"content\":\"今晚维护\"}";
        List<Object> texts = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                texts.add(msg.obj);
            }
        };
        ActionOwner owner = ActionOwner.getInstance(RuntimeEnvironment.getApplication());
        owner.checkDownTime(handler);
        await(() -> texts.size() == 1);
        System.setProperty("sdk.server", "http://127.0.0.1:1");
        owner.checkDownTime(handler);
        await(() -> texts.size() == 2);
        // The handler receives the downtime reply text as msg.obj, or an empty string when the
        // server cannot be reached.
        assertEquals(server.downtime, texts.get(0));
        assertEquals("", texts.get(1));
    }
}
