/*
 * Draggable floating button drawn in its own window over an activity; a tap opens a menu popup, or
 * the single configured entry directly. A drag moves the window, and release snaps it to the left
 * or right edge. After release, a shared Timer fires DotShowTask and AutoHideTask. Their messages
 * reach FloatViewHandler, which fades the dot and then tucks the button into a half icon by
 * flipping blinking and blinkEnabled before calling updateLayout. New-message callbacks swap in
 * animated drawables and show the red dot, and destroy removes the window and stops the Timer.
 */
package cn.draritro.sdk.ui.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.WebviewPageActivity;
import cn.draritro.sdk.entry.EntryItem;
import cn.draritro.sdk.ui.CustomImageView;
import cn.draritro.sdk.util.CounterPrefs;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.Logger;
import cn.draritro.sdk.util.ResourceUtil;
import cn.draritro.sdk.util.SoundPlayer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatView extends FrameLayout implements View.OnTouchListener {

	/**
	 * Single background timer shared by every scheduled DotShowTask and AutoHideTask; destroy
	 * cancels it and sets it to null, so nothing may be scheduled afterwards.
	 */
	private Timer timer;
	/**
	 * Which edge the button is snapped to; set only on ACTION_UP, and read for dot placement, icon
	 * choice and popup position.
	 */
	private boolean onRightSide = false;
	/**
	 * Side seen at the last gravity update, compared on release to tell whether a drag crossed to
	 * the other edge.
	 */
	private boolean wasOnRightSide = false;
	/**
	 * True while the button is in its full-size state; timer messages, drag moves and
	 * re-scheduling act only when it is set.
	 */
	boolean blinkEnabled = false;
	/**
	 * True while the button is tucked into its half-size edge icon; the hide message sets it
	 * together with blinkEnabled false.
	 */
	private boolean blinking = false;
	private boolean dragged = false;

	private TimerTask hideTask;
	private TimerTask dotTask;

	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so timer callbacks
	 * reach the views through it instead of from the Timer thread.
	 */
	final Handler handler = new FloatViewHandler(this);

	private Drawable iconDefault;
	Drawable iconDefaultHalf;
	private Drawable iconTouch;
	private Drawable iconHideRight;
	private Drawable iconHideLeft;
	private Drawable dotRed;
	Drawable dotRedTrans;

	private AnimationDrawable animFull;
	private AnimationDrawable animHideRight;
	private AnimationDrawable animHideLeft;

	/**
	 * These pixel sizes are static, so each FloatView constructed overwrites them with its own
	 * activity's density.
	 */
	private static int containerWidth;
	private static int containerHeight;
	private static int iconWidth;
	private static int iconHeight;
	private static int halfIconWidth;
	private static int halfIconHeight;
	private static int dotWidth;
	private static int dotHeight;

	WindowManager windowManager;
	WindowManager.LayoutParams windowParams;

	private int screenWidth;
	private int screenHeight;

	CustomImageView iconView;
	ImageView dotView;
	private FrameLayout contentLayout;
	private FloatContainer container;

	private FloatMenuView menuView;
	private PopupWindow popupWindow;
	boolean popupShowing;

	/**
	 * Window alpha for the faded and tucked states; idleAlpha is used for the full-size and
	 * touched states, 0.7 with static icons and 1.0 with animated ones.
	 */
	float activeAlpha;
	private float idleAlpha;

	/**
	 * Finger position inside the icon at ACTION_DOWN, subtracted from raw screen coordinates while
	 * dragging so the grab point stays under the finger.
	 */
	private float touchDownX;
	private float touchDownY;

	private Activity activity;

	/**
	 * Order matters: window parameters and views must exist before the view is added to the window
	 * manager; initViews leaves it GONE, so show must be called before it appears.
	 */
	public FloatView(Activity activity) {
		super(activity);

		this.activity = activity;
		containerWidth = dpToPx(activity, 45);
		containerHeight = dpToPx(activity, 45);
		iconWidth = dpToPx(activity, 38);
		iconHeight = dpToPx(activity, 38);
		halfIconWidth = dpToPx(activity, 23);
		halfIconHeight = dpToPx(activity, 45);
		dotWidth = dpToPx(activity, 10);
		dotHeight = dpToPx(activity, 10);

		loadIdleDrawables(activity);
		initWindowParams();
		initViews();

		this.addView(container);
		windowManager.addView(this, windowParams);

		timer = new Timer();
	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, 23 dp is 34.5, plus 0.5 gives 35.0, so 35 px;
	 * 45 dp at density 2.0 gives exactly 90.
	 */
	private int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;

		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Returns to static icons with a 0.7 idle alpha, and stops and drops any animations so
	 * loadActiveDrawables loads fresh ones next time.
	 */
	private void loadIdleDrawables(Context context) {
		this.idleAlpha = 0.7f;
		this.activeAlpha = 1.0f;

		this.iconDefault = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_float_view_icon_default"));
		this.iconDefaultHalf = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_float_view_icon_default_half"));
		this.iconTouch = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_float_view_icon_touch"));
		this.iconHideLeft = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_float_view_icon_hide_left"));
		this.iconHideRight = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_float_view_icon_hide_right"));
		this.dotRed = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_dot_red"));
		this.dotRedTrans = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_dot_red_trans"));

		if (this.animFull != null) {
			if (animFull.isRunning())
				animFull.stop();

			animFull = null;
		}

		if (this.animHideLeft != null) {
			if (animHideLeft.isRunning())
				animHideLeft.stop();

			animHideLeft = null;
		}

		if (this.animHideRight != null) {
			if (animHideRight.isRunning())
				animHideRight.stop();

			animHideRight = null;
		}
	}

	/**
	 * Swaps in animation drawables for the full and tucked icons and keeps every state opaque;
	 * each resource must be an animation list because the result is cast to AnimationDrawable, and
	 * animations load only once until loadIdleDrawables clears them.
	 */
	private void loadActiveDrawables(Context context) {
		this.idleAlpha = 1.0f;
		this.activeAlpha = 1.0f;

		if (this.animFull == null)
			animFull = (AnimationDrawable) ContextCompat.getDrawable(context,
					ResourceUtil.getResId(context, "drawable", "kkk_float_view_full"));

		if (this.animHideLeft == null)
			animHideLeft = (AnimationDrawable) ContextCompat.getDrawable(
					context, ResourceUtil.getResId(context, "drawable", "kkk_float_view_hide_left"));

		if (this.animHideRight == null)
			animHideRight = (AnimationDrawable) ContextCompat.getDrawable(
					context, ResourceUtil.getResId(context, "drawable", "kkk_float_view_hide_right"));

		// One animation backs the default, half and touch icons, so those three states look alike
		// while active.
		if (this.animFull != null) {
			this.iconDefault = this.animFull;
			this.iconDefaultHalf = this.animFull;
			this.iconTouch = this.animFull;
		}

		if (this.animHideLeft != null)
			this.iconHideLeft = this.animHideLeft;

		if (this.iconHideRight != null)
			this.iconHideRight = this.animHideRight;

		// Both dot fields get the solid red dot here, so the faded-dot step shows no visible
		// change while active.
		this.dotRed = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_dot_red"));
		this.dotRedTrans = ContextCompat.getDrawable(context,
				ResourceUtil.getResId(context, "drawable", "kkk_dot_red"));
	}

	/**
	 * Only setter of blinking; every call in this code passes opposite values, so at most one of
	 * blinking and blinkEnabled is true afterwards.
	 */
	final void setBlinkState(boolean blinking, boolean blinkEnabled) {
		this.blinking = blinking;
		this.blinkEnabled = blinkEnabled;
	}

	private void initWindowParams() {
		this.windowManager = this.activity.getWindowManager();

		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);

		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		this.windowParams = new WindowManager.LayoutParams();
		this.windowParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
		this.windowParams.format = PixelFormat.RGBA_8888;
		// Not focusable, so key input stays with the activity; TOP|LEFT gravity makes x and y
		// plain offsets from the top-left corner, starting at the left edge halfway down.
		this.windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		this.windowParams.gravity = Gravity.TOP | Gravity.LEFT;

		this.windowParams.x = 0;
		this.windowParams.y = this.screenHeight / 2;
		this.windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Runs once from the constructor: the icon and dot are added to the content frame on each
	 * call, and a new menu and popup replace any existing ones.
	 */
	private void initViews() {
		if (this.container == null) {
			this.container = new FloatContainer(this, activity);
			this.container.setLayoutParams(new ViewGroup.LayoutParams(containerWidth, containerHeight));
		}

		if (this.contentLayout == null) {
			this.contentLayout = new FrameLayout(activity);
			this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		if (this.iconView == null) {
			this.iconView = new CustomImageView(activity);
			this.iconView.setLayoutParams(new FrameLayout.LayoutParams(iconWidth, iconHeight));
			this.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
			this.iconView.setClickable(true);
			// Touches go to onTouch, which handles both dragging and tap-to-open.
			this.iconView.setOnTouchListener(this);
		}

		this.contentLayout.addView(this.iconView);

		if (this.dotView == null) {
			this.dotView = new ImageView(activity);
			alignDotRightTight();
			this.dotView.setScaleType(ImageView.ScaleType.FIT_XY);
			this.dotView.setClickable(false);
		}

		this.contentLayout.addView(this.dotView);

		this.menuView = new FloatMenuView(activity);
		// 224 dp wide and focusable; with a background drawable and outside touches enabled, a tap
		// outside closes it, and the dismiss listener then resets popupShowing and restarts the
		// timers.
		this.popupWindow = new PopupWindow(
				this.menuView.contentView,
				DensityUtil.dip2px(activity, 224),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.popupWindow.setBackgroundDrawable(new ColorDrawable());
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setOnDismissListener(new FloatViewDismissListener(this));

		updateGravity();
		this.container.addView(this.contentLayout);
		this.setVisibility(GONE);
	}

	/**
	 * Starts the dot fade at 5 s and the tuck at 10 s, each repeating every 3 s; nothing happens
	 * while the popup is open, so the button does not collapse under the menu. New task objects
	 * are needed because a cancelled TimerTask cannot be scheduled again.
	 */
	final void scheduleBlink() {
		if (!this.popupShowing) {
			if (this.dotTask != null) {
				try {
					this.dotTask.cancel();
					this.dotTask = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (this.hideTask != null) {
				try {
					this.hideTask.cancel();
					this.hideTask = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			this.dotTask = new DotShowTask(this);
			this.hideTask = new AutoHideTask(this);

			// Without blinkEnabled the new tasks are created but never scheduled, so no fade or
			// tuck follows.
			if (this.blinkEnabled) {
				timer.schedule(this.dotTask, 5000, 3000);
				timer.schedule(this.hideTask, 10000, 3000);
			}
		}
	}

	/**
	 * Stops pending tasks but keeps the Timer for later scheduling.
	 */
	private void cancelTimers() {
		if (this.dotTask != null) {
			dotTask.cancel();
			dotTask = null;
		}

		if (this.hideTask != null) {
			hideTask.cancel();
			hideTask = null;
		}
	}

	/**
	 * Any exception from removal is printed and swallowed, so destroy goes on to cancel the
	 * timers.
	 */
	private void removeFromWindow() {
		try {
			this.windowManager.removeView(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void togglePopup() {
		// The counter key is "log_0_1" when the dot is VISIBLE and "log_0_0" otherwise.
		CounterPrefs.putInt(activity, "log_0_" + (dotView.getVisibility() == View.VISIBLE ? 1 : 0),
				CounterPrefs.getInt(activity, "log_0_" + (dotView.getVisibility() == View.VISIBLE ? 1 : 0)) + 1);

		// When exactly one entry is configured it is opened and the menu is left alone.
		if (handleFirstEntry()) {
			return;
		}

		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			this.popupShowing = false;
		} else {
			int[] loc = new int[2];
			this.container.getLocationOnScreen(loc);
			this.menuView.refresh();

			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			this.menuView.contentView.measure(w, h);
			// The menu is measured with unspecified specs because it has no size before showing;
			// half of extraHeight centers it on the button, e.g. menu 300 px, container 90 px, top
			// at 1000 gives y = 1000 - 105 = 895.
			int extraHeight = this.menuView.contentView.getMeasuredHeight() - this.container.getHeight();

			// On the right edge the menu ends 45 dp short of the screen's right side; on the left
			// it starts 45 dp in, leaving the button uncovered.
			if (this.onRightSide) {
				this.popupWindow.showAtLocation(this.menuView.contentView, Gravity.NO_GRAVITY, this.screenWidth - this.menuView.contentView.getMeasuredWidth()
						- dpToPx(activity, 45) , loc[1] - extraHeight / 2);
			} else {
				this.popupWindow.showAtLocation(this.menuView.contentView, Gravity.NO_GRAVITY,
						dpToPx(activity, 45), loc[1]
								- extraHeight / 2);
			}

			this.popupShowing = true;
		}
	}

	// A single configured entry is opened directly instead of showing the menu
	private boolean handleFirstEntry() {
		// Returns false, letting the menu open, when no config is loaded, the list is null or
		// empty, or there are several entries.
		if(KkkService.sdkConfig == null) return false;
		List<EntryItem> firstEntryList = KkkService.sdkConfig.getEntries();
		if (firstEntryList != null && firstEntryList.size() != 0) {
			if (firstEntryList.size() > 1)
				return false;

			EntryItem entryItem = firstEntryList.get(0);
			String id = entryItem.getId();
			// Ids 1, 3 and 4 open AccountActivity with modes 0, 2 and 1, id 2 opens the personal
			// view, and any other id loads its URL in WebviewPageActivity as a new task.
			if ("1".equals(id)) {
				AccountActivity.start(activity, 0);
			} else if ("2".equals(id)) {
				SdkCenterManger.getInstance().showPersonView(activity);
			} else if ("3".equals(id)) {
				AccountActivity.start(activity, 2);
			} else if ("4".equals(id)) {
				AccountActivity.start(activity, 1);
			} else {
				Intent intent = new Intent(activity, WebviewPageActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("webview_url", entryItem.getUrl());// 加载的链接
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}

			return true;

		} else {
			return false;
		}
	}

	/**
	 * Applies the current state. Tucked shows the 23 by 45 dp half icon for the snapped edge, with
	 * the faded dot 10 dp down on the inward side. Otherwise, if enabled, it shows the full 38 dp
	 * icon with the dot 3 dp down. With neither flag set, nothing changes.
	 */
	final void updateLayout() {
		ViewGroup.LayoutParams params = this.iconView.getLayoutParams();

		if (this.blinking) {
			this.dotView.setImageDrawable(this.dotRedTrans);

			if (this.onRightSide) {
				this.iconView.setImageDrawable(this.iconHideRight);
				alignDotLeft();
			} else {
				this.iconView.setImageDrawable(this.iconHideLeft);
				alignDotRight();
			}

			params.height = halfIconHeight;
			params.width = halfIconWidth;
			this.iconView.setLayoutParams(params);
			windowParams.alpha = this.activeAlpha;

			windowManager.updateViewLayout(this, windowParams);
		} else if (this.blinkEnabled) {
			this.dotView.setImageDrawable(dotRed);

			if (onRightSide) {
				alignDotLeftTight();
			} else {
				alignDotRightTight();
			}

			params.width = iconWidth;
			params.height = iconHeight;
			this.iconView.setLayoutParams(params);
			this.iconView.setImageDrawable(iconDefault);
			windowParams.alpha = this.idleAlpha;

			windowManager.updateViewLayout(this, windowParams);
		}
	}

	/**
	 * Each align helper builds new 10 dp params; the Tight pair uses a 3 dp top margin for the
	 * full icon, the others 10 dp for the tucked icon.
	 */
	private void alignDotLeftTight() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dotWidth, dotHeight);
		params.gravity = Gravity.LEFT;
		params.topMargin = dpToPx(activity, 3);
		this.dotView.setLayoutParams(params);
	}

	private void alignDotRightTight() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dotWidth, dotHeight);
		params.gravity = Gravity.RIGHT;
		params.topMargin = dpToPx(activity, 3);
		this.dotView.setLayoutParams(params);
	}

	private void alignDotLeft() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dotWidth, dotHeight);
		params.gravity = Gravity.LEFT;
		params.topMargin = dpToPx(activity, 10);
		this.dotView.setLayoutParams(params);
	}

	private void alignDotRight() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dotWidth, dotHeight);
		params.gravity = Gravity.RIGHT;
		params.topMargin = dpToPx(activity, 10);
		this.dotView.setLayoutParams(params);
	}

	/**
	 * Container content hugs the edge the button is snapped to.
	 */
	private void updateGravity() {
		if (onRightSide) {
			this.container.setGravity(Gravity.RIGHT);
		} else {
			this.container.setGravity(Gravity.LEFT);
		}
	}

	/**
	 * Posts the same tuck message AutoHideTask sends, then cancels pending tasks; the handler
	 * tucks only while blinkEnabled is true.
	 */
	public void hidePopup() {
		if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
			this.popupWindow.dismiss();
			this.popupShowing = false;
		}
		final Message m = this.handler.obtainMessage();
		m.what = 2;
		this.handler.sendMessage(m);
		cancelTimers();
	}

	/**
	 * Resets to the full-size state first, so updateLayout takes its blinkEnabled branch, then
	 * restarts the timers.
	 */
	public void show(Activity act) {
		setVisibility(VISIBLE);
		setBlinkState(false, true);
		updateLayout();
		scheduleBlink();
	}

	/**
	 * Only adds the dot: with no news, the dot keeps its current visibility, unlike onUpdateState,
	 * which clears it. A visible button is refreshed and plays the raw sound resource.
	 */
	public void onNewMessage(boolean hasAnnouncement, boolean hasMessage) {
		if (menuView != null) {
			if (hasAnnouncement || hasMessage) {
				loadActiveDrawables(activity);
				dotView.setVisibility(View.VISIBLE);
			}
			menuView.updateDots(hasAnnouncement, hasMessage);
		}
		if (!isHidden()) {
			show(activity);
			Logger.d("红点更新声音提示");
			SoundPlayer.getInstance(activity).play(ResourceUtil.getResId(activity, "raw", "sound"));
		}
	}

	public void hide() {
		this.setVisibility(View.GONE);
		cancelTimers();
	}

	/**
	 * Sets the dot and menu badges to match the given state, then redraws only if the button is
	 * visible.
	 */
	public void onUpdateState(boolean hasAnnouncement, boolean hasMessage) {
		if (menuView != null) {
			if (hasAnnouncement || hasMessage) {
				loadActiveDrawables(activity);
				dotView.setVisibility(View.VISIBLE);
			} else {
				clearDot();
			}
			this.menuView.setAnnouncementDot(hasAnnouncement);
			this.menuView.setMessageDot(hasMessage);
		}

		if(isHidden())
			return;

		show(activity);
	}

	public boolean isHidden() {
		return this.getVisibility() == View.GONE;
	}

	/**
	 * Call last: the window is removed and the Timer is cancelled and cleared, so no scheduling
	 * may follow.
	 */
	public void destroy() {
		removeFromWindow();
		cancelTimers();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

	}

	public void clearDot() {
		loadIdleDrawables(this.activity);
		// INVISIBLE keeps the dot's space in the layout, unlike GONE.
		this.dotView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Refreshes the screen size after rotation; a right-snapped button moves to the new right
	 * edge, while y and a left-snapped x are kept.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;

		int currX = windowParams.x;
		int currY = windowParams.y;

		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			if (this.onRightSide) {
				windowParams.x = screenWidth;
				windowParams.y = currY;
			} else {
				windowParams.x = currX;
				windowParams.y = currY;
			}

			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (this.onRightSide) {
				windowParams.x = screenWidth;
				windowParams.y = currY;
			} else {
				windowParams.x = currX;
				windowParams.y = currY;
			}

			break;
		}

		windowManager.updateViewLayout(this, windowParams);
	}

	/**
	 * Pending tasks are cancelled on every event so nothing tucks mid-gesture; returning false
	 * leaves the event to the icon's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		cancelTimers();
		int eventX = (int) event.getRawX();
		int eventY = (int) event.getRawY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// getX and getY are relative to the icon, while eventX and eventY are raw screen
			// coordinates.
			touchDownX = event.getX();
			touchDownY = event.getY();
			dragged = false;
			// Pressing shows the full touch icon, so a tucked button pops out as soon as it is
			// touched.
			dotView.setImageDrawable(dotRed);

			if (onRightSide) {
				alignDotLeftTight();
			} else {
				alignDotRightTight();
			}

			ViewGroup.LayoutParams params = iconView.getLayoutParams();
			params.width = iconWidth;
			params.height = iconHeight;
			iconView.setImageDrawable(iconTouch);
			windowParams.alpha = idleAlpha;

			windowManager.updateViewLayout(this, windowParams);
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.blinkEnabled) {
				float currX = event.getX();
				float currY = event.getY();

				// A move counts as a drag once the finger has moved more than 10 px on either
				// axis.
				if ((Math.abs(touchDownX - currX) > 10.0f)
						|| (Math.abs(touchDownY - currY) > 10.0f)) {
					dragged = true;
					// Example: a finger at raw x 300 that went down 20 px into the icon puts the
					// window at x 280.
					windowParams.x = (int) (eventX - touchDownX);
					windowParams.y = (int) (eventY - touchDownY);
					windowManager.updateViewLayout(this, windowParams);

					if ((popupWindow != null) && (popupWindow.isShowing())) {
						popupWindow.dismiss();
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			v.performClick();
			// Snaps by the window's left x: on a 1080 px screen, x 600 is at least 540, so x
			// becomes 1080 on the right side; x 300 goes to 0.
			if (windowParams.x >= screenWidth / 2) {
				windowParams.x = screenWidth;
				onRightSide = true;
			} 
          else if (windowParams.x < (screenWidth/2)) {
				windowParams.x = 0;
				onRightSide = false;
			} 

			windowManager.updateViewLayout(this, windowParams);

			// A tucked button has blinkEnabled false, so a tap on it takes the second branch,
			// which re-enables it and opens the popup; the two branches never both run for one
			// tap.
			if (this.blinkEnabled && (!dragged)) {
				togglePopup();
			}

			if (!this.dragged && this.blinking) {
				setBlinkState(false, true);
				togglePopup();
			}

			// Gravity changes only after a drag that crossed sides.
			if ((this.blinkEnabled) && (this.dragged) && (this.onRightSide != this.wasOnRightSide)) {
				updateGravity();
				this.wasOnRightSide = this.onRightSide;
			}

			updateLayout();

			if (this.blinkEnabled) {
				scheduleBlink();
			}

			this.touchDownY = 0.0F;
			this.touchDownX = 0.0F;
			break;
		}
		return false;
	}

}
