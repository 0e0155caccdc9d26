/*
 * Runnable that copies one captured network call's timing, URL, method and status code into a new
 * NetworkTrace and registers it. It then builds the trace's JSON, merges the extra JSON into it,
 * and logs the result through ApmLogger.INSTANCE.
 */
package tasks;

import taltalor.ApmLogger;

import org.json.JSONObject;

import app.registry2.Registries;
import registry.TraceConfig;

import trace.NetworkTrace;

import util.BindingUtils;

public final class NetworkTraceTask implements Runnable {
    public final long startTime;
    public final long endTime;
    public final String url;
    public final String method;
    public final String body;
    public final int statusCode;
    public final JSONObject json;

    public NetworkTraceTask(long startTime, long endTime, String url, String method, int statusCode, JSONObject json) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
        this.method = method;
        // The body is never taken from a constructor argument; it is always the empty string.
        this.body = "";
        this.statusCode = statusCode;
        this.json = json;
    }

    @Override
    public final void run() {
        NetworkTrace trace = new NetworkTrace();
        trace.type = "network";
        trace.startTime = this.startTime;
        trace.endTime = this.endTime;
        trace.url = this.url;
        trace.method = this.method;
        trace.body = this.body;
        trace.statusCode = this.statusCode;
        JSONObject json = this.json;
        // A null extra JSON is replaced by an empty object, so the merge below always receives a
        // non-null object.
        if (json == null) {
            trace.json = new JSONObject();
        } else {
            trace.json = json;
        }
        int code = TraceConfig.CODE;
        // Registration happens before build, so the trace stays registered even if building or
        // logging fails.
        Registries.registry.register(trace);
        try {
            JSONObject traceJson = trace.build();
            // A null build result means nothing is logged.
            if (traceJson != null) {
                BindingUtils.mergeInto(traceJson, trace.json);
                ApmLogger.INSTANCE.log(traceJson.toString());
            }
        } catch (Throwable ignored) {
        }
    }
}
