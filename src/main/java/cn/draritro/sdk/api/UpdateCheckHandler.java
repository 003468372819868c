package cn.draritro.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.util.CounterPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares the server's tweet and package values with the last values stored for this user, and
 * reports which of them grew.
 */
class UpdateCheckHandler extends Handler {
    final ActionOwner owner;
    final UpdateListener listener;
    final Context context;

    UpdateCheckHandler(ActionOwner target, Looper looper, UpdateListener listener, Context context) {
        super(looper);
        this.owner = target;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String response = (String) msg.obj;
        if (this.listener != null) {
            // An empty response means the fetch failed, so no update is reported.
            if (TextUtils.isEmpty(response)) {
                this.listener.onResult(false, false);
            } else {
                try {
                    boolean tweetFlag = false;
                    boolean packageFlag = false;
                    JSONObject jsonObject = new JSONObject(response).getJSONObject(ActionOwner.configKey);
                    String userId = "";
                    if (KkkService.userInfo != null) {
                        // Keys are prefixed with the user name, so user "u1" uses "u1_tweet_time".
                        // With no user info, the bare key "tweet_time" is used.
                        userId = KkkService.userInfo.userName + "_";
                    }
                    long tweet = jsonObject.getLong("tweet");
                    long pack = jsonObject.getLong("package");
                    long old_tweet = CounterPrefs.getLong(context, userId + "tweet_time");
                    long old_package = CounterPrefs.getLong(context, userId + "package_time");
                    // Only a strictly larger value sets the flag and is stored. With 100 stored, a
                    // server value of 100 gives false, while 120 gives true and saves 120.
                    if (tweet > old_tweet) {
                        tweetFlag = true;
                        CounterPrefs.putLong(context, userId + "tweet_time", tweet);
                    }
                    if (pack > old_package) {
                        packageFlag = true;
                        CounterPrefs.putLong(context, userId + "package_time", pack);
                    }
                    this.listener.onResult(tweetFlag, packageFlag);
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.listener.onResult(false, false);
                }
            }
        }
    }
}
