package cn.brisafen.adadapter_controller.information;

import android.view.View;
import android.view.ViewGroup;

/** Puts a feed ad's view into a list row's container. */
public class BaseInformationAdStrategy {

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
