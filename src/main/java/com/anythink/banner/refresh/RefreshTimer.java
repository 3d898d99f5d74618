package com.anythink.banner.refresh;

import android.text.TextUtils;

import com.anythink.banner.view.BannerView;
import com.anythink.core.common.base.SdkManager;
import com.anythink.core.config.PlacementConfig;
import com.anythink.core.config.PlacementSettingManager;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks a banner to refresh on a fixed period while its placement has auto refresh on. The view is
 * held weakly, so a discarded banner ends the timer.
 */
public class RefreshTimer {
    private boolean running = false;
    String placementId;
    WeakReference<BannerView> viewRef;
    //Timer refresh
    Timer refreshTimer;

    public RefreshTimer(BannerView bannerView) {
        this.viewRef = new WeakReference<>(bannerView);
    }

    /**
     * Assign refresh timer data
     *
     * @param placementId current placement id
     */
    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Is running or not
     *
     * @return is running or not
     */
    public final boolean isRunning() {
        return running;
    }

    /**
     * Start refresh auto.
     */
    public final synchronized void startRefresh() {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        PlacementConfig config = PlacementSettingManager.getInstance(SdkManager.getInstance().getContext()).getPlacementSetting(placementId);
        // Cancel any earlier timer so a restart never runs two schedules at once.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        running = false;
        // With no config or the switch off, the old timer stays cancelled and cleared, so
        // isStopped returns true.
        if (config != null && config.getAutoRefreshSwitch() == 1) {
            running = true;
            refreshTimer = new Timer();
            // For example, 3000 ms becomes 5000 ms, and 8000 ms stays 8000 ms.
            long refreshTime = (config.getAutoRefreshInterval() > 5000L) ? config.getAutoRefreshInterval() : 5000L; //Refresh interval, at least 5 seconds
            refreshTimer.schedule(
                    new TimerTask() {
                        @Override
                        public final void run() {
                            onTimeUp();
                        }
                    },
                    refreshTime, refreshTime);
        }
    }

    /**
     * Auto refresh task has been stopped or not.
     *
     * @return stopped or not
     */
    public final boolean isStopped() {
        return refreshTimer == null;
    }

    private TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public final void run() {
                onTimeUp();
            }
        };
    }

    private void onTimeUp() {
        BannerView view;
        if (this.viewRef != null) {
            view = viewRef.get();
        } else {
            view = null;
        }

        // A collected view stops the schedule, since nothing is left to refresh.
        if (view != null) {
            view.timeUpRefreshView();
        } else {
            stopRefresh();
        }
    }

    /**
     * Stop auto refresh.
     */
    public final synchronized void stopRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        running = false;
    }
}
