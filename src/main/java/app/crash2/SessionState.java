/*
 * Holds the current event collector and transport, plus the sessions seen before a real collector
 * exists. Both start as defaults and are swapped by the SessionListener registered here once the
 * deferred value becomes available.
 */
package app.crash2;

import androidx.fragment.app.z0_2;

import java.util.ArrayList;

import callback.Deferred;

import deferred.DeferredValue;

import logger.EventLogger;

import source.EventSource;
import source.NoOpEventSource;

public final class SessionState {

    /**
     * Volatile so that readers outside the lock see the swapped collector and transport.
     */
    public volatile EventSource collector;
    public final ArrayList pending;
    public volatile EventLogger transport;

    public SessionState(Deferred deferred) {
        NoOpEventSource noOpSource = new NoOpEventSource();
        z0_2 defaultLogger = new z0_2(20);
        this.collector = noOpSource;
        this.pending = new ArrayList();
        this.transport = defaultLogger;
        SessionListener sessionListener = new SessionListener(this);
        ((DeferredValue) deferred).whenAvailable(sessionListener);
    }
}
