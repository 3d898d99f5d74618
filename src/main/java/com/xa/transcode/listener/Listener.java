/*
 * Single no-argument callback type that ListenerRegistry collects in its list.
 */
package com.xa.transcode.listener;

public interface Listener {
    void invoke();
}
