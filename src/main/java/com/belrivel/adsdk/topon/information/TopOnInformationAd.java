/*
 * Wraps one loaded native ad so the controller can hand it to callers and later render or release
 * it. render(container) acts only on express-type ads. If the container is already the SDK's ad
 * view, it renders straight into it. Otherwise it inflates a layout once, renders into that and
 * places it in the container. onDestroy releases the native ad and drops the activity reference.
 */
package com.belrivel.adsdk.topon.information;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.belrivel.adsdk.R;
import com.belrivel.adsdk.support.base.EcokInformationAd;

public class TopOnInformationAd extends EcokInformationAd {

    private NativeAd nativeAd;

    private Activity activity;

    private ATNativeAdView adView;

    public TopOnInformationAd(Activity activity, NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        this.activity = activity;
    }


    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
        activity = null;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void render(ViewGroup container) {
        if (nativeAd != null) {
            if (nativeAd.isNativeExpress()) {
                try {
                    if (container instanceof ATNativeAdView) {
                        nativeAd.renderAdContainer((ATNativeAdView) container, null);
                    } else {
                        // adView is created only on the first call, so later calls with another
                        // container of a different type do nothing. Before the view is added, the
                        // container is emptied and the view is detached from any earlier parent.
                        if (adView == null) {
                            adView = (ATNativeAdView) activity.getLayoutInflater().inflate(R.layout.belrivel_adcontroller_topon_ad_unified, null);
                            nativeAd.renderAdContainer(adView, null);

                            if (container.getChildCount() > 0) {
                                container.removeAllViews();
                            }

                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }

                            container.addView(adView);
                        }
                    }
                } catch (Throwable throwable) {
                    // Any error from inflating, casting or rendering is printed and swallowed,
                    // which leaves the container as it was when the error occurred.
                    throwable.printStackTrace();
                }
            }
        }
    }

    @Override
    public void render() {

    }

    @Override
    public String getAdPlatform() {
        return "topon";
    }
}
