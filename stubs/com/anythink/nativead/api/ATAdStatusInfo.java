package com.anythink.nativead.api;

/** Stand-in for the AnyThink/TopOn ad status. */
public class ATAdStatusInfo {
    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
