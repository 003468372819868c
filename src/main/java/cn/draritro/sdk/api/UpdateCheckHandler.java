/*
 * Turns the JSON response of an update check into two flags. They tell a listener whether the
 * server's tweet and package times are newer than the ones last stored for the current user. An
 * empty response or a JSON error reports both as false.
 */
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

class UpdateCheckHandler extends Handler {
    final ActionOwner owner;
    final UpdateListener listener;
    final Context context;

    UpdateCheckHandler(ActionOwner owner, Looper looper, UpdateListener listener, Context context) {
        super(looper);
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String response = (String) msg.obj;
        if (this.listener != null) {
            if (TextUtils.isEmpty(response)) {
                this.listener.onResult(false, false);
            } else {
                try {
                    boolean tweetFlag = false;
                    boolean packageFlag = false;
                    JSONObject jsonObject = new JSONObject(response).getJSONObject(ActionOwner.configKey);
                    // Keys carry the user name, so each account keeps its own stored times; with
                    // no user the bare keys are shared.
                    String prefix = "";
                    if (KkkService.userInfo != null) {
                        prefix = KkkService.userInfo.userName + "_";
                    }
                    long tweet = jsonObject.getLong("tweet");
                    long pack = jsonObject.getLong("package");
                    // Example: a stored tweet time of 100 and a server value of 120 set the flag
                    // and store 120, so the next check that returns 120 reports false.
                    long oldTweet = CounterPrefs.getLong(context, prefix + "tweet_time");
                    long oldPackage = CounterPrefs.getLong(context, prefix + "package_time");
                    if (tweet > oldTweet) {
                        tweetFlag = true;
                        CounterPrefs.putLong(context, prefix + "tweet_time", tweet);
                    }
                    if (pack > oldPackage) {
                        packageFlag = true;
                        CounterPrefs.putLong(context, prefix + "package_time", pack);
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
