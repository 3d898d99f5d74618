/*
 * Opens the URL passed as an extra in a WebView that the activity creates itself and puts in a
 * container below the title bar. initView builds the WebView with JavaScript on, a client that
 * copies each finished page's title into the title bar, and the chrome client. initData needs that
 * WebView and then loads the URL. Picker results reach the chrome client through onActivityResult,
 * Back steps through the page history before leaving, and onDestroy detaches and destroys the
 * WebView.
 */
package com.belrivel.qbxsreader.web.normal;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.qmin.novel.R;

import com.brisafen.base.AbstractActivity;
import com.brisafen.support.widget.TitleBar;

/**
 * A web page opened from a link (banner, deep link, push): a WebView in {@link #mWebViewContainer}
 * under the title bar, with the image chooser of {@link NormalChromeClient}.
 */
public class NormalWebViewActivity extends AbstractActivity {

    private static final String EXTRA_URL = "extra_url";

    TitleBar mTitleBar;
    FrameLayout mWebViewContainer;

    private WebView mWebView;
    private NormalChromeClient mChromeClient;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, NormalWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A context that is not an activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses to start the activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_normal_web_view;
    }

    @Override
    protected void initView() {
        mWebView = new WebView(this);
        mWebViewContainer.addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mTitleBar.setTitle(view.getTitle());
            }
        });
        mChromeClient = new NormalChromeClient(this);
        mWebView.setWebChromeClient(mChromeClient);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mChromeClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent first, so the destroyed view is no longer in the
        // view tree.
        mWebViewContainer.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
