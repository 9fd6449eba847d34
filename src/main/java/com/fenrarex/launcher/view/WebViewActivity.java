/*
 * Hosts one full-size WebView built in code. createIntent packs the url, title and script flags
 * into extras, and onCreate reads them to configure and load the page. Back steps through the page
 * history before leaving, and onDestroy releases the WebView.
 */
package com.fenrarex.launcher.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.home.screen.live.HD.wallpaper.AppContext;

/**
 * Shows a web page (privacy policy, terms of service) inside the app.
 */
public class WebViewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_TITLE = "show_title";
    public static final String EXTRA_JAVASCRIPT = "javascript";

    private WebView webView;

    /** showTitle shows the page title as the screen title; javaScript lets the page run scripts. */
    public static Intent createIntent(String url, boolean showTitle, boolean javaScript) {
        // The intent is built from the application context in AppContext, not an activity, so it
        // needs FLAG_ACTIVITY_NEW_TASK to start.
        Intent intent = new Intent(AppContext.context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        intent.putExtra(EXTRA_JAVASCRIPT, javaScript);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean showTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false);
        webView = new WebView(this);
        // Both boolean extras default to false when missing, so scripts stay off unless asked for.
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVASCRIPT, false));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including pages reached through links, so the
                // title follows the current page; a null title keeps the previous one.
                if (showTitle && view.getTitle() != null) {
                    setTitle(view.getTitle());
                }
            }
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null or empty URL leaves a blank WebView.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history; only when none is left does the activity
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; the view must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
