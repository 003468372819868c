package cn.draritro.sdk.ui.floatview;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Holds the float button; its gravity follows the edge the button is docked to.
 */
class FloatContainer extends LinearLayout {
    final FloatView floatView;

    FloatContainer(FloatView floatView, Activity activity) {
        super(activity);
        this.floatView = floatView;
    }
}
