package cn.draritro.sdk.util;

import android.content.Context;

/**
 * Resources are looked up by name in the host app's package, which holds the SDK's resources.
 */
public class ResourceUtil {
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String type, String name) {
        return getResId(context, type, name);
    }
}
