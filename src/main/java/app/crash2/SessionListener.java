/*
 * Routes sessions and logging through the shared SessionState while the analytics connector is not
 * yet available, then swaps in working parts once it is. Until accept runs, setSession queues each
 * session in pending, because the collector is still a no-op. accept registers a listener, builds
 * a CrashHelper receiver and a timed logger, replays the queued sessions and installs both.
 * restore goes to whichever transport is current.
 */
package app.crash2;

import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import adapter.ConnectorAdapter;

import app.callback.Acceptor;
import app.callback.Supplier;

import connector.EventConnector;
import connector.EventConnectorImpl;

import core.Session;

import diagnostics.CrashLog;

import holder.ValueHolder;

import logger.EventLogger;
import logger.TimedEventLogger;

import source.EventSource;
import source.NoOpEventSource;

public final class SessionListener implements EventSource, EventLogger, Acceptor {

    public final SessionState session;

    public SessionListener(SessionState session) {
        this.session = session;
    }

    @Override
    public final void setSession(Session newSession) {
        SessionState session = this.session;
        // Sharing this lock with accept means a session is either queued before the swap or handed
        // to the new collector after it, never lost between the two.
        synchronized (session) {
            if (session.collector instanceof NoOpEventSource) {
                session.pending.add(newSession);
            }
            session.collector.setSession(newSession);
        }
    }

    @Override
    public final void accept(Supplier supplier) {
        SessionState session = this.session;
        session.getClass();
        CrashLog.INSTANCE.isLoggable(3);
        // Runs once the deferred connector exists; it registers under the clx origin first and
        // falls back to crash.
        EventConnector connector = (EventConnector) supplier.get();
        ConnectorAdapter adapter = new ConnectorAdapter(connector, 6);
        ValueHolder listener = new ValueHolder(18, 0);
        EventConnectorImpl connectorImpl = (EventConnectorImpl) connector;
        ValueHolder registration = connectorImpl.registerListener(listener, "clx");
        if (registration == null) {
            CrashLog.INSTANCE.isLoggable(3);
            registration = connectorImpl.registerListener(listener, "crash");
            if (registration != null) {
                CrashLog.INSTANCE.isLoggable(5);
            }
        }
        if (registration != null) {
            CrashLog.INSTANCE.isLoggable(3);
            // Variant 8 leaves the receiver's target empty until the replay; since setSession
            // overwrites the target, the receiver keeps the last queued session.
            CrashHelper receiver = new CrashHelper(8);
            TimedEventLogger timedLogger = new TimedEventLogger(adapter, TimeUnit.MILLISECONDS);
            synchronized (session) {
                Iterator it = session.pending.iterator();
                while (it.hasNext()) {
                    receiver.setSession((Session) it.next());
                }
                // The listener holder is filled only after registration succeeded, with the
                // receiver and the timed logger.
                listener.second = receiver;
                listener.first = timedLogger;
                session.collector = receiver;
                session.transport = timedLogger;
            }
        } else {
            // If neither origin registered, the no-op collector and the default transport stay in
            // place, and later sessions keep being queued.
            CrashLog.INSTANCE.isLoggable(5);
        }
    }

    @Override
    public final void restore(Bundle bundle) {
        this.session.transport.restore(bundle);
    }
}
