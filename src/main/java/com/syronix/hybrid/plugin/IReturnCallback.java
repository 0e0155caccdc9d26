package com.syronix.hybrid.plugin;

import org.json.JSONObject;

/**
 * Sends an action's result back to the page that called it.
 */
public interface IReturnCallback {
    void call(JSONObject jsonObject);

    void call(String str);
}
