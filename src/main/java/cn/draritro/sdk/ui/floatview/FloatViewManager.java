package cn.draritro.sdk.ui.floatview;

import android.app.Activity;

import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.UpdateListener;

/**
 * Owns the one float button over the game's activity and feeds it the red-dot check's results.
 */
public class FloatViewManager implements UpdateListener {
    private static FloatViewManager instance;
    FloatView floatView;
    private Activity activity;
    private boolean showTweet = true;
    private boolean showPackage = true;

    public static synchronized FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    /** Whether event news (tweet) and gift-package news light the dot; the user's switches. */
    public void setShowItems(boolean tweet, boolean pack) {
        showTweet = tweet;
        showPackage = pack;
    }

    /** Shows the button over the activity, at {x, y} when a location is given, and checks for news. */
    public void show(Activity activity, int[] location) {
        if (floatView == null || this.activity != activity) {
            release();
            floatView = new FloatView(activity);
            this.activity = activity;
        }
        if (location != null && location.length == 2) {
            floatView.windowParams.x = location[0];
            floatView.windowParams.y = location[1];
            floatView.windowManager.updateViewLayout(floatView, floatView.windowParams);
        }
        floatView.show(activity);
        ActionOwner.getInstance(activity).checkUpdate(this);
    }

    public void hide() {
        if (floatView != null) {
            floatView.hidePopup();
            floatView.hide();
        }
    }

    public void release() {
        if (floatView != null) {
            floatView.destroy();
        }
        floatView = null;
        activity = null;
    }

    @Override
    public void onResult(boolean tweet, boolean pack) {
        if (floatView == null) {
            return;
        }
        tweet &= showTweet;
        pack &= showPackage;
        if (tweet || pack) {
            floatView.onNewMessage(tweet, pack);
        } else {
            floatView.onUpdateState(false, false);
        }
    }
}
