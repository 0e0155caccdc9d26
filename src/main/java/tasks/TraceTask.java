package tasks;

import taltalor.ApmLogger;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.g_2;

import delivery.EventSource;

import env.Environment;

import org.json.JSONObject;

import registry.Tracker;

import trace.PageTrace;

/**
 * Runnable with two modes chosen by constructor. The JSONObject constructor (kind 0) builds a
 * PageTrace keyed "page_load_trace", attaches environment meta, registers it and logs its JSON.
 * The four-argument constructor (kind 1) delivers a Volley response or error to its request and
 * finishes the request unless the response is intermediate. It then runs the optional follow-up
 * Runnable.
 */
public final class TraceTask implements Runnable {
    // 0: page load trace, 1: response delivery
    public final int kind;
    public final Object payload;
    public final Comparable key;
    public final Object extra;
    public final Object callback;

    public TraceTask(JSONObject payload) {
        kind = 0;
        key = "page_load_trace";
        extra = null;
        callback = null;
        this.payload = payload;
    }

    public TraceTask(EventSource payload, Request key, Response extra, g_2 callback) {
        kind = 1;
        this.payload = payload;
        this.key = key;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object callback = this.callback;
        Object extra = this.extra;
        Comparable key = this.key;
        switch (kind) {
            case 0:
                // For kind 0, extra and callback are always null, so both of those JSON arguments
                // are null and only the payload carries data.
                PageTrace pageTrace = new PageTrace(
                    (String) key,
                    "", "",
                    (JSONObject) extra,
                    (JSONObject) callback,
                    (JSONObject) payload
                );
                pageTrace.meta = Environment.getInstance().getMeta();
                Tracker.getInstance().register(pageTrace);
                // Build and logging failures are swallowed; the trace is already registered at
                // this point.
                try {
                    JSONObject json = pageTrace.build();
                    if (json != null) {
                        ApmLogger.INSTANCE.log(json.toString());
                    }
                } catch (Throwable ignored) {
                }
                break;
            default:
                Request request = (Request) key;
                // A canceled request is finished with "canceled-at-delivery". Neither the result,
                // the error nor the follow-up Runnable is delivered.
                if (request.isCanceled()) {
                    request.finish("canceled-at-delivery");
                    break;
                }
                Response envelope = (Response) extra;
                VolleyError error = envelope.error;
                // The error takes precedence: when it is non-null, the result is never delivered.
                if (error == null) {
                    request.deliverResponse(envelope.result);
                } else {
                    request.deliverError(error);
                }
                // An intermediate response leaves the request unfinished so a later response can
                // still arrive; otherwise it is finished with "done".
                if (envelope.intermediate) {
                    request.addMarker("intermediate-response");
                } else {
                    request.finish("done");
                }
                // The follow-up runs after delivery and finishing, only for requests that were not
                // canceled; null means there is none.
                Runnable next = (Runnable) callback;
                if (next != null) {
                    next.run();
                }
        }
    }
}
