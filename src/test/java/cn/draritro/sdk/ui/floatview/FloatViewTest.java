/*
 * Robolectric tests of the floating SDK button. Each test starts the SDK against the test server,
 * creates the button through SdkCenterManger and reads the FloatView that FloatViewManager holds.
 * Taps and drags go as raw MotionEvents to the icon view. Private parts such as the menu view are
 * read by reflection.
 */
package cn.draritro.sdk.ui.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.draritro.SdkTest;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.WebviewPageActivity;
import cn.draritro.sdk.entry.KkkinitInfo;

import org.junit.Test;

import java.lang.reflect.Field;

public class FloatViewTest extends SdkTest {
    private Activity game;

    /**
     * Keeps the activity in game so tests can read its display metrics and started intents, and
     * logs in before the button is created.
     */
    private FloatView shown() throws Exception {
        game = game();
        initSdk(game);
        loggedIn("user_name", "floater1", "password", "secret1");
        SdkCenterManger.getInstance().createFloatView(null);
        return FloatViewManager.getInstance().floatView;
    }

    /**
     * Events carry down and event time 0, and they go straight to iconView, so only its touch
     * handling runs.
     */
    private static void touch(FloatView view, int action, float x, float y) {
        view.iconView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A down and an up at one point with no move between them, which the button takes as a tap
     * rather than a drag.
     */
    private static void tap(FloatView view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so a field declared on a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void createShowsTheButtonAtTheLeftEdgeHalfWayDownAndControlHidesIt() throws Exception {
        FloatView view = shown();
        assertFalse(view.isHidden());
        assertEquals(0, view.windowParams.x);
        assertEquals(game.getResources().getDisplayMetrics().heightPixels / 2, view.windowParams.y);
        SdkCenterManger.getInstance().controlFlowView(game, false);
        assertTrue(view.isHidden());
        SdkCenterManger.getInstance().controlFlowView(game, true);
        assertFalse(view.isHidden());
    }

    @Test
    public void tapOpensTheMenuOfTheConfigsEntriesAndASecondTapClosesIt() throws Exception {
        FloatView view = shown();
        tap(view);
        assertTrue(view.popupShowing);
        ViewGroup menu = (ViewGroup) ((FloatMenuView) field(view, "menuView")).contentView;
        // There is one row for each of the four entries the test server lists by default, and
        // child 1 of a row is its title TextView.
        assertEquals(4, menu.getChildCount());
        assertEquals("热门活动", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(1)).getText().toString());
        tap(view);
        assertFalse(view.popupShowing);
    }

    @Test
    public void aButtonMadeBeforeInitsReplyMenusTheConfigAndItsAccountRowWantsALogin() throws Exception {
        game = game();
        KkkinitInfo info = new KkkinitInfo();
        info.setGameId("g1");
        // There is no login, and the button exists before the init reply, so the menu is filled
        // only after sdkConfig arrives.
        SdkCenterManger.getInstance().init(game, info, (code, desc) -> { });
        SdkCenterManger.getInstance().createFloatView(null);
        FloatView view = FloatViewManager.getInstance().floatView;
        await(() -> KkkService.sdkConfig != null);
        tap(view);
        ViewGroup menu = (ViewGroup) ((FloatMenuView) field(view, "menuView")).contentView;
        assertEquals(4, menu.getChildCount());
        // Row 1 is the account entry; without a login it only toasts and starts no page.
        menu.getChildAt(1).performClick();
        assertEquals("请先登录", toast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aSingleEntryOpensItsPageDirectly() throws Exception {
        // With a single entry the tap skips the menu and opens that entry's URL in
        // WebviewPageActivity.
        server.entries = "[{\"id\":\"9\",\"title\":\"论坛\",\"url\":\"http://bbs.example/\"}]";
        FloatView view = shown();
        tap(view);
        assertFalse(view.popupShowing);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(WebviewPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://bbs.example/", page.getStringExtra("webview_url"));
    }

    @Test
    public void dragStraightDownOrPastTheMiddleMovesTheButtonAndIdleCollapsesUntilATap() throws Exception {
        FloatView view = shown();
        await(() -> view.dotView.getVisibility() == View.INVISIBLE); // the news check has answered
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 10, 300);
        touch(view, MotionEvent.ACTION_UP, 10, 300);
        // The drag goes straight down from 10 to 300, and y ends at 290, the dragged distance; the
        // move opens no menu.
        assertEquals(290, view.windowParams.y);
        assertFalse(view.popupShowing);
        int width = game.getResources().getDisplayMetrics().widthPixels;
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, width - 20, 300);
        touch(view, MotionEvent.ACTION_UP, width - 20, 300);
        // Ending at width - 20, past the middle, snaps x to the full width.
        assertEquals(width, view.windowParams.x);
        // Both messages are handled only when the main looper idles. After that the icon shows the
        // right-edge hidden drawable, about 23 dp wide within one pixel.
        view.handler.sendEmptyMessage(1);
        view.handler.sendEmptyMessage(2);
        shadowOf(game.getMainLooper()).idle();
        assertSame(field(view, "iconHideRight"), view.iconView.getDrawable());
        assertEquals(view.getResources().getDisplayMetrics().density * 23, view.iconView.getLayoutParams().width, 1);
        tap(view);
        assertTrue(view.popupShowing);
        assertTrue(view.blinkEnabled);
    }

    @Test
    public void grownNewsLightsTheDotsAndUnchangedNewsClearsThem() throws Exception {
        // A tweet count of 5 for game g1 should light the dot of row 0 (its child 2) and the
        // button's own dot.
        server.update = "{\"g1\":{\"tweet\":5,\"package\":0}}";
        FloatView view = shown();
        View eventsDot = ((ViewGroup) ((ViewGroup) ((FloatMenuView) field(view, "menuView")).contentView).getChildAt(0)).getChildAt(2);
        await(() -> eventsDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.dotView.getVisibility());
        // Showing the button again repeats the news check, and with the same counts both dots go
        // back to INVISIBLE.
        SdkCenterManger.getInstance().controlFlowView(game, true);
        await(() -> view.dotView.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, eventsDot.getVisibility());
    }
}
