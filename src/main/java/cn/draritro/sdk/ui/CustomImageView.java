/*
 * An ImageView subclass that adds nothing beyond its own type.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * The float button's icon.
 */
public class CustomImageView extends ImageView {
    public CustomImageView(Context context) {
        super(context);
    }
}
