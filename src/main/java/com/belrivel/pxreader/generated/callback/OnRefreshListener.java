/*
 * Adapts SmartRefresh's refresh callback to a single Listener. Each call carries the sourceId
 * given at construction, so one listener can tell several bound layouts apart.
 */
package com.belrivel.pxreader.generated.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class OnRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;
    public OnRefreshListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onRefresh(RefreshLayout layout) {
        // mListener is never checked for null, so it must be non-null when a refresh fires.
        this.mListener._internalCallbackOnRefresh(mSourceId, layout);
    }
    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId, RefreshLayout layout);
    }
}
