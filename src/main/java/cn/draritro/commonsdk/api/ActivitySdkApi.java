package cn.draritro.commonsdk.api;

import android.app.Activity;
import android.content.Intent;

/**
 * The game activity's lifecycle, for channel SDKs that follow it.
 */
public interface ActivitySdkApi {
    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);
}
