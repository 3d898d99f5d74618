/*
 * Wraps one banner controller, which may be null, and the container it fills. The constructor
 * registers a single listener on the controller. That listener reads the callback field each time
 * an event arrives, so a callback set after construction, or cleared by destroy, takes effect
 * without registering again. loadAd either has the controller load into the container or, with no
 * controller, reports the failure straight away.
 */
package cn.brisafen.adadapter_controller.banner;

import android.view.ViewGroup;

import com.belrivel.adsdk.support.base.BelrivelBaseBannerAdController;

/** A banner position shown in one container, through its platform's controller. */
public class BaseBannerAdStrategy {
    private final BelrivelBaseBannerAdController controller;
    private final ViewGroup container;
    /**
     * Null until set and again after destroy; while it is null, every controller event is dropped.
     */
    private OnAdLoadResultCallback callback;

    /** controller null: the position has no platform set up, and each load fails. */
    public BaseBannerAdStrategy(BelrivelBaseBannerAdController controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
        if (controller != null) {
            controller.setAdLoadCallback(new BelrivelBaseBannerAdController.AdLoadCallback() {
                @Override
                public void onAdLoadSuccess() {
                    if (callback != null) callback.onAdLoadSuccess();
                }

                @Override
                public void onAdLoadFailed(String code, String msg) {
                    // The code and message are joined into one string; for example, code "3" and
                    // msg "no fill" give "3: no fill".
                    if (callback != null) callback.onAdLoadFailed(code + ": " + msg);
                }

                @Override
                public void onAdClick() {
                    if (callback != null) callback.onAdClick();
                }

                @Override
                public void onAdExposure() {
                    if (callback != null) callback.onAdExposure();
                }

                @Override
                public void onADClosed() {
                    if (callback != null) callback.onADClosed();
                }
            });
        }
    }

    public void setAdLoadResultCallback(OnAdLoadResultCallback callback) {
        this.callback = callback;
    }

    public void loadAd() {
        if (controller != null) {
            controller.loadAd(container);
        } else if (callback != null) {
            callback.onAdLoadFailed("no banner ad platform");
        }
    }

    public void destroy() {
        // Cleared first, so any event raised while the controller is being destroyed, or later,
        // reaches nobody.
        callback = null;
        if (controller != null) {
            controller.destroy();
        }
    }

    public interface OnAdLoadResultCallback {
        void onAdLoadSuccess();

        void onAdLoadFailed(String error);

        void onAdClick();

        void onAdExposure();

        void onADClosed();
    }
}
