package cn.draritro.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.api.JavaScriptImp;

/**
 * A web page of the SDK. "flag" 1 marks a plain page with a close bar; otherwise it is the
 * real-name page, which JavaScriptImp ends with result 2 (verified) or 5 (not); leaving it
 * without an answer counts as 5. "extend" is passed on to the page as a query parameter.
 */
public class WebviewPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getIntExtra("flag", 0) == 1) {
            TextView close = new TextView(this);
            close.setText("关闭");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.parseColor("#1e88e5"));
            close.setPadding(24, 24, 24, 24);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            root.addView(close);
        } else {
            setResult(5);
        }
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.addJavascriptInterface(new JavaScriptImp(this), "kkk");
        root.addView(web, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);
        String url = getIntent().getStringExtra("webview_url");
        String extend = getIntent().getStringExtra("extend");
        if (url != null && !TextUtils.isEmpty(extend)) {
            url += (url.contains("?") ? "&" : "?") + "extend=" + extend;
        }
        if (url != null) {
            web.loadUrl(url);
        }
    }
}
