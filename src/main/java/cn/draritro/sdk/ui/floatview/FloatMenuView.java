/*
 * Builds a vertical list of rows from KkkService.sdkConfig's entries, each with an icon, a title
 * and a hidden red dot registered by entry id. Clicking a row hides the float popup and opens the
 * matching SDK page or a web page. The announcement and message flags are kept here and applied to
 * the dots of ids "1" and "4" whenever those rows exist. A flag set before the rows are built, or
 * before a rebuild, therefore shows once they are.
 */
package cn.draritro.sdk.ui.floatview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.AccountActivity;
import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.WebviewPageActivity;
import cn.draritro.sdk.api.ImageLoader;
import cn.draritro.sdk.entry.EntryItem;
import cn.draritro.sdk.util.DensityUtil;
import cn.draritro.sdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The float button's menu: one row per entry of the init config, each with a dot for news.
 * Entry "1" (events) carries the announcement (tweet) dot, entry "4" (gift packages) the message dot.
 */
class FloatMenuView {
    final View contentView;
    private final LinearLayout list;
    private final Activity activity;
    private final Map<String, View> dots = new HashMap<String, View>();
    /** The entries the rows show, and the dots' states, which outlast a rebuild of the rows. */
    private List<EntryItem> shown;
    private boolean announcement;
    private boolean message;

    FloatMenuView(Activity activity) {
        this.activity = activity;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        contentView = list;
        refresh();
    }

    /** Builds the rows again when the config the SDK holds has other entries than those shown. */
    void refresh() {
        List<EntryItem> entries = KkkService.sdkConfig == null ? new ArrayList<EntryItem>() : KkkService.sdkConfig.getEntries();
        // Compares references, not contents: the rows are rebuilt only when getEntries hands back
        // another list object. With no config, each call makes a new empty list and clears the
        // rows again.
        if (entries == shown) {
            return;
        }
        shown = entries;
        list.removeAllViews();
        // The old rows' dots go with them, so dot() finds only the dots of the current entries.
        dots.clear();
        int pad = DensityUtil.dip2px(activity, 8);
        for (final EntryItem item : entries) {
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(activity);
            ImageLoader.load(activity, item.icon, icon);
            row.addView(icon, new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 32), DensityUtil.dip2px(activity, 32)));
            TextView title = new TextView(activity);
            title.setText(item.title);
            title.setTextColor(Color.DKGRAY);
            title.setPadding(pad, 0, pad, 0);
            // Zero width with weight 1 lets the title take the space left between the icon and the
            // dot, which pushes the dot to the row's end.
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ImageView dot = new ImageView(activity);
            dot.setImageResource(ResourceUtil.getResId(activity, "drawable", "kkk_dot_red"));
            // INVISIBLE rather than GONE keeps the dot's space, so the titles line up whether a
            // dot shows or not.
            dot.setVisibility(View.INVISIBLE);
            row.addView(dot, new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 10)));
            dots.put(item.id, dot);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
            list.addView(row);
        }
        // Reapplies the stored flags to the newly built dots.
        updateDots(announcement, message);
    }

    /** Ids "1"-"4" open the SDK's pages (the account centre only for a logged-in user), other entries their url. */
    private void open(EntryItem item) {
        FloatViewManager.getInstance().floatView.hidePopup();
        // The entry id's position in PAGE_ENTRIES picks the target. Index 3 goes to
        // showPersonView, and indexes 0 to 2 start AccountActivity at that page. An id not listed
        // gives -1 and opens item.url in WebviewPageActivity.
        int page = Arrays.asList(AccountActivity.PAGE_ENTRIES).indexOf(item.id);
        if (page == 3) {
            SdkCenterManger.getInstance().showPersonView(activity);
        } else if (page >= 0) {
            AccountActivity.start(activity, page);
        } else {
            Intent intent = new Intent(activity, WebviewPageActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("webview_url", item.url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    void updateDots(boolean announcement, boolean message) {
        setAnnouncementDot(announcement);
        setMessageDot(message);
    }

    void setAnnouncementDot(boolean show) {
        announcement = show;
        dot("1", show);
    }

    void setMessageDot(boolean show) {
        message = show;
        dot("4", show);
    }

    /**
     * Ids without a row are ignored, so for them the flag lives only in its field.
     */
    private void dot(String id, boolean show) {
        if (dots.containsKey(id)) {
            dots.get(id).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
