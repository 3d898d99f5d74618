/*
 * Runs JavaScript inside one WebView that loads a bundled template page, and queues any call made
 * before that page finishes loading. loadJs and callJs either run at once or register a one-shot
 * listener. onPageFinished sets the loaded flag and fires the waiting listeners, each of which
 * removes itself and then runs its script.
 */
package com.xa.transcode.utils;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xa.transcode.listener.Listener;
import com.xa.transcode.listener.ListenerRegistry;

import java.util.ArrayList;

/**
 * JS管理类
 */

public class JsManager {

    private ListenerRegistry mObservable = new ListenerRegistry();
    private WebView mWebView;
    /**
     * Set in onPageFinished and never cleared, so after the first load every call runs
     * immediately.
     */
    private boolean isPageLoadFinish;

    public JsManager(Context context) {
        try {
            // 预先创建一次 WebView
            final WebView webView = new WebView(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                isPageLoadFinish = true;
                // 页面加载完成，通知所有等待中的监听
                final ListenerRegistry observable = mObservable;
                if (observable.listeners != null) {
                    // Iterating over a copy lets each listener remove itself from the registry
                    // during invoke without disturbing this loop.
                    for (Listener listener : new ArrayList<>(observable.listeners)) {
                        if (listener != null) {
                            listener.invoke();
                        }
                    }
                }
            }

        });
        mWebView.loadUrl("file:///android_asset/template.html");
    }

    /**
     * 载入并执行 JS
     *
     * @param script JS 源码
     */
    public void loadJs(final String script) {
        if (!isPageLoadFinish) {
            mObservable.addListener(new Listener() {
                @Override
                public final void invoke() {
                    mObservable.removeListener(this);
                    onLoadJs(script);
                }
            });
            return;
        }

        onLoadJs(script);
    }

    /**
     * WebView calls such as loadUrl and evaluateJavascript must run on the thread that created the
     * WebView.
     */
    private void onLoadJs(String js) {
        mWebView.loadUrl("javascript: " + js);
    }

    public void callJs(final String funcName, final ValueCallback<String> valueCallback, final Object... args) {
        if (!isPageLoadFinish) {
            mObservable.addListener(new Listener() {
                @Override
                public final void invoke() {
                    mObservable.removeListener(this);
                    onCallJs(funcName, args, valueCallback);
                }
            });
            return;
        }

        onCallJs(funcName, args, valueCallback);
    }

    private void onCallJs(final String funcName, final Object[] args, final ValueCallback<String> valueCallback) {
        // funcName acts as a format string filled in from args: "sum(%d,%d)" with 2 and 3
        // evaluates javascript:sum(2,3). The result reaches valueCallback as a JSON-encoded
        // string.
        mWebView.evaluateJavascript(String.format("javascript:" + funcName, args), valueCallback);
    }

}
