/*
 * Wraps one interstitial controller, which may be null, and relays its events to a callback that
 * can be swapped at any time. The constructor registers a single listener on the controller. For
 * each event, that listener reads the callback field when the event arrives and forwards the ad
 * unchanged; failures are flattened into one string. With no controller, loadAd reports the
 * failure at once and destroy only clears the callback.
 */
package cn.brisafen.adadapter_controller.interstitial;

import com.belrivel.adsdk.support.base.BelrivelBaseInterstitialAdController;
import com.belrivel.adsdk.support.base.IEcokInterstitialAd;

/** An interstitial position: loads through its platform's controller and reports to one callback. */
public class BaseInterstitialAdStrategy {
    private final BelrivelBaseInterstitialAdController<?> controller;
    /**
     * Null until set and after destroy; the listener checks it on every event and drops the event
     * when it is null.
     */
    private OnAdLoadResultCallback callback;

    /** controller null: the position has no platform set up, and each load fails. */
    public BaseInterstitialAdStrategy(BelrivelBaseInterstitialAdController<?> controller) {
        this.controller = controller;
        if (controller != null) {
            // Registered once here; setAdLoadResultCallback only replaces the field this listener
            // reads, not the listener itself.
            controller.setAdLoadCallback(new BelrivelBaseInterstitialAdController.AdLoadCallback() {
                @Override
                public void onAdReceive(IEcokInterstitialAd ad) {
                    if (callback != null) callback.onAdReceive(ad);
                }

                @Override
                public void onAdReady(IEcokInterstitialAd ad) {
                    if (callback != null) callback.onAdReady(ad);
                }

                @Override
                public void onAdExpose(IEcokInterstitialAd ad) {
                    if (callback != null) callback.onAdExpose(ad);
                }

                @Override
                public void onAdClick(IEcokInterstitialAd ad) {
                    if (callback != null) callback.onAdClick(ad);
                }

                @Override
                public void onAdClose(IEcokInterstitialAd ad) {
                    if (callback != null) callback.onAdClose(ad);
                }

                @Override
                public void onAdLoadFailed(String code, String msg) {
                    // Code and message become one string; for example, code "5" and msg "timeout"
                    // give "5: timeout".
                    if (callback != null) callback.onAdLoadFailed(code + ": " + msg);
                }
            });
        }
    }

    public void setAdLoadResultCallback(OnAdLoadResultCallback callback) {
        this.callback = callback;
    }

    public void loadAd() {
        if (controller != null) {
            controller.loadAd();
        } else if (callback != null) {
            // Reported synchronously inside loadAd, and only if a callback was set before the
            // call.
            callback.onAdLoadFailed("no interstitial ad platform");
        }
    }

    public void destroy() {
        // Cleared before the controller is destroyed, so nothing it reports during or after
        // destruction is forwarded.
        callback = null;
        if (controller != null) {
            controller.destroy();
        }
    }

    public interface OnAdLoadResultCallback {
        void onAdReceive(IEcokInterstitialAd ad);

        void onAdReady(IEcokInterstitialAd ad);

        void onAdExpose(IEcokInterstitialAd ad);

        void onAdClick(IEcokInterstitialAd ad);

        void onAdClose(IEcokInterstitialAd ad);

        void onAdLoadFailed(String error);
    }
}
