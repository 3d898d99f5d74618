/*
 * Adapts SmartRefresh's load-more callback to a single Listener. Each call carries the sourceId
 * given at construction, so one listener can tell several bound layouts apart.
 */
package com.belrivel.pxreader.generated.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class OnLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final Listener mListener;
    final int mSourceId;
    public OnLoadMoreListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onLoadMore(RefreshLayout layout) {
        // mListener is never checked for null, so it must be non-null when load-more fires.
        this.mListener._internalCallbackOnLoadMore(mSourceId, layout);
    }
    public interface Listener {
        void _internalCallbackOnLoadMore(int sourceId, RefreshLayout layout);
    }
}
