/*
 * Shows msg as a short Toast on the given context.
 */
package cn.draritro.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUitl {
    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
