package cn.admobiletop.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiAdListener;

/** Stand-in for what the ADSuyi ad kinds share: a listener, and a load that answers on the main thread. */
public abstract class ADSuyiAd<L extends ADSuyiAdListener<?>> {
    protected final Activity activity;
    protected L listener;

    protected ADSuyiAd(Activity activity) {
        this.activity = activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd(String posId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(new ADSuyiError(-1, "posId is empty"));
            } else {
                onLoaded(listener);
            }
        });
    }

    /** The ad is filled: report it to the listener. */
    protected abstract void onLoaded(L listener);

    public void release() {
        listener = null;
    }
}
