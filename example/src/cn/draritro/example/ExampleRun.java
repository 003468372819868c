/*
 * Drives the example game end to end in one Robolectric run. It starts a PlatformServer and points
 * the SDK at its base address through the sdk.server property. It then builds GameActivity with
 * the chosen channel and clicks the init and login buttons by their labels, letting the main
 * looper run between clicks so results from SDK threads are delivered. If login started another
 * activity, that screen is rebuilt from the recorded intent and captured; the game screen is
 * captured after it, and then the server is stopped.
 */
package cn.draritro.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.draritro.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the example: the platform server stand-in on 127.0.0.1, the SDK pointed at it, and the
 * game under Robolectric on the channel of -Dexample.channel. It runs init and login, prints the
 * results and writes screenshots under target/. Run it with example/run.sh; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExampleRun {

    @Test
    public void run() throws Exception {
        PlatformServer server = new PlatformServer();
        System.setProperty("sdk.server", server.base);
        System.out.println("[example] platform server stand-in at " + server.base);
        String channel = System.getProperty("example.channel", "");
        // An empty property means no extra at all, so GameActivity falls back to its default
        // adapter instead of trying to load a class named "".
        Intent intent = new Intent().putExtra("channel", channel.isEmpty() ? null : channel);
        // setup() takes the activity through create, start and resume, so the buttons exist before
        // press looks for them.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        System.out.println("[example] channel " + game.channel.getClass().getName());
        press(game, "初始化");
        // Init gets three seconds of looper turns because its answer comes back through SDK
        // threads; login gets one second.
        settle(3000);
        press(game, "登录");
        settle(1000);
        // Robolectric records started activities rather than launching them; the next one, if any,
        // is the screen that login opened.
        Intent next = shadowOf(game).getNextStartedActivity();
        if (next != null) {
            // The class comes from the intent's component, and asSubclass throws
            // ClassCastException at once if it is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shot(Robolectric.buildActivity(screen, next).setup().get(), "target/example-login.png");
        }
        shot(game, "target/example-game.png");
        server.stop();
    }

    private static void press(Activity game, String text) {
        // Walks the layout GameActivity builds: the content frame, its ScrollView, then the
        // vertical LinearLayout of buttons; any other layout makes these casts fail.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        buttons = (ViewGroup) buttons.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View view = buttons.getChildAt(i);
            // Every button with a matching label is clicked, so a duplicated label would be
            // pressed twice; contentEquals compares directly against the CharSequence text.
            if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
                System.out.println("[example] press " + text);
                view.performClick();
            }
        }
    }

    /** Lets the SDK's worker threads answer and the main thread deliver. */
    private static void settle(long millis) throws InterruptedException {
        // Each pass runs the main looper's due tasks and then sleeps 20 ms, so 3000 ms gives about
        // 150 passes; wall-clock time is used because the worker threads run in real time.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void shot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360dp by 640dp at the xhdpi density factor of 2.
        int width = 720;
        int height = 1280;
        // Measuring and laying out the decor view at exactly this size before drawing gives every
        // view real bounds; an unmeasured view would draw at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[example] screenshot " + file);
    }
}
