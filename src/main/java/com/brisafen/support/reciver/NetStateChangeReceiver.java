/*
 * Keeps one receiver and one static observer list for the whole process. registerReceiver and
 * unRegisterReceiver count their callers, so the receiver is registered with the system only while
 * the count is above zero. Each connectivity broadcast reads the current network type and passes
 * it to every observer as either a disconnect or a connect.
 */
package com.brisafen.support.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.brisafen.support.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its observers when the network goes down or comes up. One receiver serves the process: it
 * is registered on the application context while at least one caller holds it.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        void onNetDisconnected();

        void onNetConnected(NetworkUtils.NetworkType networkType);
    }

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private static final List<NetStateChangeObserver> sObservers = new ArrayList<>();
    private static int sRegistrations;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The state is read fresh from NetworkUtils rather than from the intent extras, and
        // NETWORK_NO is the only type reported as a disconnect.
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // The loop runs over a copy, so an observer can unregister itself inside its callback
        // without a ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(sObservers)) {
            if (type == NetworkUtils.NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void registerReceiver(Context context) {
        // The post-increment compares the old count, so only the call that moves it from 0 to 1
        // registers. Using the application context keeps the registration from being tied to one
        // activity.
        if (sRegistrations++ == 0) {
            context.getApplicationContext().registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unRegisterReceiver(Context context) {
        // With two registrations, the first unregister brings the count to 1 and the second, at 0,
        // unregisters. A surplus call while the count is already 0 changes nothing.
        if (sRegistrations > 0 && --sRegistrations == 0) {
            context.getApplicationContext().unregisterReceiver(INSTANCE);
        }
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null observers and repeated adds are ignored, so each observer is called at most once
        // per broadcast.
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        sObservers.remove(observer);
    }
}
