package com.xa.transcode.listener;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public List<Callback2> listeners;

    /**
     * Creates the list on the first add. Duplicates are kept, and each removeListener call drops
     * only one equal entry.
     */
    public final void addListener(Callback2 listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<Callback2>();
        }
        this.listeners.add(listener);
    }

    public final void removeListener(Callback2 listener) {
        List<Callback2> list = this.listeners;
        if (list == null) return;
        list.remove(listener);
    }
}
