/*
 * Collects synthesis errors in a queue and delivers them one at a time to a SynthesizeListener.
 * addError logs and enqueues an entry. Each postError call removes the oldest entry and passes it
 * to onError, so each error is reported once. Callers can check isHaveError first.
 */
package com.ixnorel.tts;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ErrorCenter {
    private BlockingQueue<ErrorInfo> mErrorQueue = new LinkedBlockingQueue<ErrorInfo>();

    private TTSEngineListener listener = null;
    private SynthesizeListener synthesizeListener = null;

    private String TAG = "ErrorCenter";

    public void setTTSEngineListener(SynthesizeListener l) {
        synthesizeListener = l;
    }

    public void addError(TTSErrorCode err, String errInfo) {
        ErrorInfo e = new ErrorInfo();
        e.errCode = err;
        e.errInfo = errInfo;

        JDLogProxy.w(TAG, "addError=" + errInfo);
        mErrorQueue.add(e);
    }

    public boolean isHaveError() {
        synchronized (mErrorQueue) {
            if (mErrorQueue.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * With no listener set, nothing is removed and errors wait in the queue; otherwise at most one
     * error, the oldest, is delivered per call.
     */
    public void postError() {
        if (null != synthesizeListener) {
            ErrorInfo e = mErrorQueue.poll();
            if (null == e) {
                return;
            }
            JDLogProxy.w(TAG, "postError=" + e.errInfo);
            synthesizeListener.onError(e.errInfo, e.errCode);
        }
    }

    class ErrorInfo {
        public TTSErrorCode errCode;
        public String errInfo;
    }
}
