package com.anythink.banner.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the AnyThink/TopOn internal banner view that the patched RefreshTimer drives. */
public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }

    public void timeUpRefreshView() {
    }
}
