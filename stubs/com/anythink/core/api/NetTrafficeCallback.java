package com.anythink.core.api;

/** Stand-in for the AnyThink/TopOn EU-traffic check callback. */
public interface NetTrafficeCallback {
    void onResultCallback(boolean isEu);

    void onErrorCallback(String error);
}
