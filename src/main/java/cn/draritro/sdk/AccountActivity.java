package cn.draritro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.draritro.sdk.entry.EntryItem;
import cn.draritro.sdk.entry.UserInfo;
import cn.draritro.sdk.ui.RechargeLimitView;
import cn.draritro.sdk.ui.account.AccountPageView;
import cn.draritro.sdk.util.ResourceUtil;

/**
 * The account centre (page 3) and the web pages of the float menu (pages 0-2: events, gift
 * packages, guides). A title bar's back leaves a sub-page before it leaves the activity.
 */
public class AccountActivity extends Activity {
    /** The float entry behind each page: page i shows the entry with id PAGE_ENTRIES[i]. */
    public static final String[] PAGE_ENTRIES = {"1", "4", "3", "2"};
    /** The logged-in user, the same object as KkkService.userInfo. */
    public UserInfo userInfo;
    private AccountPageView page;
    private FrameLayout content;
    private TextView title;
    private boolean inSubPage;

    public static void start(Activity activity, int page) {
        activity.startActivity(new Intent(activity, AccountActivity.class).putExtra("page", page));
    }

    /**
     * Opens a sub-page of the page: 3 binds a phone, 4 sets the recharge limit. extra "0" (after a
     * login) or "1" (after a register) makes the bind's outcome the result: 0/1 bound, 3/4 not.
     */
    public static void startWithExtra(Activity activity, int page, int subPage, String extra) {
        activity.startActivityForResult(new Intent(activity, AccountActivity.class).putExtra("page", page)
                .putExtra("sub_page", subPage).putExtra("extend", extra), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = KkkService.userInfo;
        setContentView(ResourceUtil.getResId(this, "layout", "kkk_account_activity"));
        title = (TextView) findViewById(ResourceUtil.getResId(this, "id", "kkk_account_title"));
        content = (FrameLayout) findViewById(ResourceUtil.getResId(this, "id", "kkk_account_content"));
        findViewById(ResourceUtil.getResId(this, "id", "kkk_account_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String extra = getIntent().getStringExtra("extend");
        if (extra != null) {
            setResult("0".equals(extra) ? 3 : 4);
        }
        int pageIndex = getIntent().getIntExtra("page", 3);
        if (pageIndex < 3) {
            openWebPage(pageIndex);
            return;
        }
        page = new AccountPageView(this);
        exitSubPage();
        int subPage = getIntent().getIntExtra("sub_page", -1);
        if (subPage == 3) {
            page.showBindPhone();
        } else if (subPage == 4) {
            if (page.rechargeLimitView == null) {
                page.rechargeLimitView = new RechargeLimitView(this);
            }
            enterSubPage();
            setPageTitle("充值限额");
            showPage(page.rechargeLimitView);
        }
    }

    public void enterSubPage() {
        inSubPage = true;
    }

    /** Back to the account centre, shown with the user's current values. */
    public void exitSubPage() {
        inSubPage = false;
        setPageTitle("个人中心");
        showPage(page);
        page.refreshView();
    }

    public void setPageTitle(String text) {
        title.setText(text);
    }

    public void showPage(View view) {
        content.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.addView(view);
    }

    /** Shows the float entry's web page of page 0 (events), 1 (gift packages) or 2 (guides). */
    public void openWebPage(int index) {
        if (KkkService.sdkConfig == null) {
            return;
        }
        for (EntryItem item : KkkService.sdkConfig.getEntries()) {
            if (PAGE_ENTRIES[index].equals(item.id)) {
                WebView web = new WebView(this);
                web.setWebViewClient(new WebViewClient());
                web.loadUrl(item.url);
                setPageTitle(item.title);
                showPage(web);
                inSubPage = page != null;
            }
        }
    }

    /** The bind-phone page is done: ends a bind that LoginActivity asked for, else goes back. */
    public void bindPhoneDone() {
        String extra = getIntent().getStringExtra("extend");
        if (extra != null) {
            setResult("0".equals(extra) ? 0 : 1);
            finish();
        } else {
            exitSubPage();
        }
    }

    @Override
    public void onBackPressed() {
        if (inSubPage) {
            exitSubPage();
        } else {
            super.onBackPressed();
        }
    }
}
