/*
 * Two checkboxes stored as booleans in CounterPrefs under keys prefixed by the user name, so each
 * user on the device keeps separate switches. Each change writes its own key and pushes both
 * current states to FloatViewManager, which masks its news results with them.
 */
package cn.draritro.sdk.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.draritro.sdk.ui.floatview.FloatViewManager;
import cn.draritro.sdk.util.CounterPrefs;

/**
 * The reminder switches: whether the float button shows news of events (tweet) and gift packages.
 * They are kept per user, where login reads them.
 */
public class NoticeView extends BaseAccountView implements CompoundButton.OnCheckedChangeListener {
    private final CheckBox tweet;
    private final CheckBox pack;
    private final String prefix;

    public NoticeView(Context context) {
        super(context);
        form();
        prefix = getAccountActivity().userInfo.userName + "_";
        tweet = show("kkk_form_check1", "活动提醒");
        pack = show("kkk_form_check2", "礼包提醒");
        tweet.setChecked(CounterPrefs.getBoolean(context, prefix + "tweet_show"));
        pack.setChecked(CounterPrefs.getBoolean(context, prefix + "package_show"));
        // The listeners attach after the initial setChecked calls, so loading the stored values
        // neither writes them back nor pushes them to the float manager.
        tweet.setOnCheckedChangeListener(this);
        pack.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        CounterPrefs.putBoolean(getContext(), prefix + (button == tweet ? "tweet_show" : "package_show"), checked);
        FloatViewManager.getInstance().setShowItems(tweet.isChecked(), pack.isChecked());
    }
}
