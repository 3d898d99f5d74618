/*
 * Wraps one reward video controller, which may be null, and forwards its nine events to a callback
 * that can be replaced or cleared at any time. The constructor registers a single listener on the
 * controller. That listener reads the callback field at the moment each event arrives, passes the
 * reward ad through as it is, and turns the two-part failure into one string. loadAd starts a load
 * on the controller or, with no controller, fails at once. destroy clears the callback before the
 * controller is destroyed.
 */
package cn.brisafen.adadapter_controller.reward;

import com.belrivel.adsdk.support.base.BelrivelBaseRewardAdController;
import com.belrivel.adsdk.support.base.IEcokRewardAd;

/** A reward video position: loads through its platform's controller and reports to one callback. */
public class BaseRewardAdStrategy {
    private final BelrivelBaseRewardAdController<?> controller;
    /**
     * Null until set and after destroy; events that arrive while it is null are dropped.
     */
    private OnAdLoadResultCallback callback;

    /** controller null: the position has no platform set up, and each load fails. */
    public BaseRewardAdStrategy(BelrivelBaseRewardAdController<?> controller) {
        this.controller = controller;
        if (controller != null) {
            // Registered once; later calls to setAdLoadResultCallback change only the field this
            // listener consults.
            controller.setAdLoadCallback(new BelrivelBaseRewardAdController.AdLoadCallback() {
                @Override
                public void onAdReceive(IEcokRewardAd ad) {
                    if (callback != null) callback.onAdReceive(ad);
                }

                @Override
                public void onAdExpose(IEcokRewardAd ad) {
                    if (callback != null) callback.onAdExpose(ad);
                }

                @Override
                public void onAdClick(IEcokRewardAd ad) {
                    if (callback != null) callback.onAdClick(ad);
                }

                @Override
                public void onAdClose(IEcokRewardAd ad) {
                    if (callback != null) callback.onAdClose(ad);
                }

                @Override
                public void onReward(IEcokRewardAd ad) {
                    if (callback != null) callback.onReward(ad);
                }

                @Override
                public void onVideoCache(IEcokRewardAd ad) {
                    if (callback != null) callback.onVideoCache(ad);
                }

                @Override
                public void onVideoComplete(IEcokRewardAd ad) {
                    if (callback != null) callback.onVideoComplete(ad);
                }

                @Override
                public void onVideoError(IEcokRewardAd ad) {
                    if (callback != null) callback.onVideoError(ad);
                }

                @Override
                public void onAdLoadFailed(String code, String msg) {
                    // Joined as code, colon, space, message; for example, code "2" and msg "no
                    // fill" give "2: no fill".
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
            // Reported synchronously and only to a callback set before loadAd, so a callback set
            // later never learns of this failure.
            callback.onAdLoadFailed("no reward ad platform");
        }
    }

    public void destroy() {
        // Clearing the callback first means events the controller fires while shutting down, or
        // later, are not passed on.
        callback = null;
        if (controller != null) {
            controller.destroy();
        }
    }

    public interface OnAdLoadResultCallback {
        void onAdReceive(IEcokRewardAd rewardAd);

        void onAdLoadFailed(String error);

        void onAdExpose(IEcokRewardAd rewardAd);

        void onAdClick(IEcokRewardAd rewardAd);

        void onAdClose(IEcokRewardAd rewardAd);

        void onReward(IEcokRewardAd rewardAd);

        void onVideoCache(IEcokRewardAd rewardAd);

        void onVideoComplete(IEcokRewardAd rewardAd);

        void onVideoError(IEcokRewardAd rewardAd);
    }
}
