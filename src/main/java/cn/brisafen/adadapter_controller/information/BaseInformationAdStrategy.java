package cn.brisafen.adadapter_controller.information;

import android.view.View;
import android.view.ViewGroup;

import com.belrivel.adsdk.support.base.BelrivelBaseInformationAdController;

/**
 * A feed-ad position: loads through its platform's controller and reports to one callback; and puts
 * a feed ad's view into a list row's container.
 */
public class BaseInformationAdStrategy {
    private final BelrivelBaseInformationAdController controller;
    private BelrivelBaseInformationAdController.AdLoadCallback callback;

    /** controller null: the position has no platform set up, and each load fails. */
    public BaseInformationAdStrategy(BelrivelBaseInformationAdController controller) {
        this.controller = controller;
    }

    public void setAdLoadResultCallback(BelrivelBaseInformationAdController.AdLoadCallback callback) {
        this.callback = callback;
        if (controller != null) {
            controller.setAdLoadCallback(callback);
        }
    }

    public void loadAd() {
        if (controller != null) {
            controller.loadAd();
        } else if (callback != null) {
            callback.onAdLoadFailed("-1", "no information ad platform");
        }
    }

    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** A view can have one parent: it leaves the row that showed it before. */
    public void renderAdView(ViewGroup container, View ad) {
        if (ad == null || ad.getParent() == container) {
            return;
        }
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        container.removeAllViews();
        container.addView(ad);
    }
}
