/*
 * Keeps Listener callbacks in a public list created on the first add; duplicates stay, and removal
 * drops one equal entry.
 */
package com.xa.transcode.listener;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public List<Listener> listeners;

    public final void addListener(Listener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<Listener>();
        }
        this.listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        List<Listener> list = this.listeners;
        // Before any add there is no list, so removal does nothing.
        if (list == null) return;
        list.remove(listener);
    }
}
