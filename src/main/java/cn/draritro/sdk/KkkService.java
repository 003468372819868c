package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;

import cn.draritro.sdk.api.Common3KCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.EntryInfo;
import cn.draritro.sdk.entry.SdkConfig;
import cn.draritro.sdk.entry.UserInfo;

import org.json.JSONObject;

/**
 * The SDK's state: the user, whether they are logged in, the init config and the game's listeners.
 */
public class KkkService {
    public static boolean isLogin;
    public static UserInfo userInfo;
    public static SdkConfig sdkConfig;
    /** The account centre's notice banner; empty until the init config brings one. */
    public static EntryInfo notice = new EntryInfo();
    /** What the web pages learn about the game, from the init config. */
    public static JSONObject initParams;
    public static Common3KCallBack sdkListener;
    public static LoginCallBack loginCallback;

    /** Keeps the user on the device, so that a later start can log them in again. */
    public static void saveLoginUser(Activity activity) {
        activity.getSharedPreferences("kkk_user", Context.MODE_PRIVATE).edit()
                .putString("user", userInfo == null ? null : userInfo.toJson()).apply();
    }

    /** The user saveLoginUser kept, or null. */
    public static UserInfo loadLoginUser(Context context) {
        String text = context.getSharedPreferences("kkk_user", Context.MODE_PRIVATE).getString("user", null);
        return text == null ? null : UserInfo.fromJson(text);
    }
}
