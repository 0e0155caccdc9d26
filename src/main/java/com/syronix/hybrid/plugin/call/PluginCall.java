package com.syronix.hybrid.plugin.call;

import android.app.Activity;

import com.syronix.hybrid.plugin.IReturnCallback;

import org.json.JSONObject;

/**
 * One call of a plugin action by the page: the activity showing the page, the parameters the
 * page sent and the callback that answers it.
 */
public final class PluginCall {
    private final Activity activity;
    private final JSONObject data;
    private final IReturnCallback callback;

    public PluginCall(Activity activity, JSONObject data, IReturnCallback callback) {
        this.activity = activity;
        this.data = data;
        this.callback = callback;
    }

    public Activity getActivity() {
        return activity;
    }

    public JSONObject getData() {
        return data;
    }

    public IReturnCallback getCallback() {
        return callback;
    }
}
