/*
 * Routes a URL string to a screen. jumpToAppPage picks by scheme: the two custom schemes go
 * through jumpDetail, which looks the host up in SchemeTable and checks login, while web schemes
 * open the in-app web view. Any other scheme does nothing.
 */
package com.belrivel.qbxsreader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.belrivel.qbxsreader.bookshelf.bookdetail.BookDetailActivity;
import com.belrivel.qbxsreader.support.manager.UserManager;
import com.belrivel.qbxsreader.support.scheme.SchemeTable;
import com.belrivel.qbxsreader.web.normal.NormalWebViewActivity;

import javax.annotation.Nullable;

public class SchemeUtil {

    /**
     * 跳转到app页面（hyyd:// 和 ddyd:// 打开app内页面，http:// 和 https:// 打开网页）
     */
    public static void jumpToAppPage(Activity activity, final String url) {
        // Every failure is caught and printed, so no error reaches the caller. This includes a URL
        // with no scheme, because switching on a null string throws.
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                switch (uri.getScheme()) {
                    case "hyyd":
                    case "ddyd":
                        jumpDetail(activity, uri);
                        break;
                    case "https":
                    case "http":
                        jumpToWebPage(activity, url);
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void jumpToWebPage(Activity activity, final String url) {
        NormalWebViewActivity.startActivity(activity, url);
    }

    private static void jumpDetail(Activity activity, Uri uri) {
        SchemeTable.Scheme scheme = SchemeTable.SCHEMES.get(uri.getHost());
        // Nothing opens when the host is missing from SchemeTable, or when the host is flagged as
        // needing login and the user is signed out.
        if (scheme == null) {
            return;
        }
        if (scheme.isNeedLogin() && !UserManager.getInstance().isLogin()) {
            return;
        }
        switch (uri.getHost()) {
            case "book":
                if (uri.getQueryParameterNames() != null) {
                    // Each query parameter whose name is listed in the scheme's params opens book
                    // detail with that parameter's value, tagged with the source "scheme".
                    for (String name : uri.getQueryParameterNames()) {
                        if (scheme.getParams().containsKey(name)) {
                            BookDetailActivity.start(activity, uri.getQueryParameter(name), "scheme");
                        }
                    }
                }
                break;
        }
    }

    public static void jump(@Nullable Context context, @Nullable String uri) {}
}
