/*
 * Wraps SmartRefreshLayout's two finish calls in one, so a page's data callback can close
 * whichever gesture started the request.
 */
package com.brisafen.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout that ends a refresh (type 0) or a load-more (type 1) in one call.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any type other than 0 counts as load-more; the no-more-data flag is set after either finish
     * call.
     */
    public void finish(int type, boolean success, boolean noMoreData) {
        if (type == 0) {
            finishRefresh(success);
        } else {
            finishLoadMore(success);
        }
        setNoMoreData(noMoreData);
    }
}
