/*
 * An OkHttp EventSource.Factory that opens server-sent event streams with a stored client.
 */
package app.sse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public final class EventSourceFactory implements EventSource.Factory {
    public final int sourceType;
    public final OkHttpClient client;

    public EventSourceFactory(OkHttpClient okHttpClient,int sourceType) {
        this.sourceType = sourceType;
        this.client=okHttpClient;
    }

    @Override
    public final EventSource newEventSource(Request request, EventSourceListener eventSourceListener) {
        // Whatever sourceType holds, a factory is created fresh from the client on each call, and
        // the request and listener are passed straight to it.
        switch (sourceType) {
            case 0:
                return okhttp3.sse.EventSources.createFactory(client).newEventSource(request, eventSourceListener);
            default:
                return okhttp3.sse.EventSources.createFactory(client).newEventSource(request, eventSourceListener);
        }
    }
}
