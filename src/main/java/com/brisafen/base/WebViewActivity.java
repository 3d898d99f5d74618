/*
 * Shows the URL and title passed as extras: initView sets the title and finds the layout's
 * WebView, then initData loads the URL. Setting a WebViewClient keeps links inside the WebView
 * instead of handing them to a browser. Back goes through the page history before it closes the
 * screen.
 */
package com.brisafen.base;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brisafen.support.widget.TitleBar;

/**
 * Shows one web page under a title bar (user agreement, privacy policy, sign-in help).
 */
public class WebViewActivity extends AbstractActivity {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    private WebView mWebView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Needed when the caller is not an activity, which Android refuses otherwise.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_web_view;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = getView(R.id.webTitleBar);
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mWebView = getView(R.id.webView);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        // A missing URL extra leaves the page empty, and a missing title extra leaves the title
        // bar without text.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null checks here and in onDestroy cover a WebView that was never found or set.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
