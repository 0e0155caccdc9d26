/*
 * The page's call is turned into an InputBase built on the spot, whose params and address come
 * from the call, and it is sent through Net.post. Success and failure both end in answer, so the
 * page always gets one JSON object with errNo and errMsg.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.widget.JsCallback;
import com.google.gson.JsonElement;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import urls.UrlHelper;

/**
 * A request of the page sent by the app, with the app's common params and session: url is a
 * full address or a path on the app's server, method GET (default) or POST, data the params.
 * The page gets the server's errNo and errMsg, and its data on success.
 */
public class CoreHttpRequestAction extends HybridWebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        String url = params.optString("url");
        if (TextUtils.isEmpty(url)) {
            // A missing or empty url is answered at once with errNo 5, and no request is made.
            answer(returnCallback, 5, "url is empty", null);
            return;
        }
        JSONObject data = params.optJSONObject("data");
        InputBase input = new InputBase() {
            {
                // The response is read as a generic JsonElement, so a body of any JSON shape is
                // accepted.
                __aClass = JsonElement.class;
                __url = url;
                __pid = "aihomework";
                // Only "POST", in any case, gives 1; a missing method or any other value, such as
                // "PUT", gives 0.
                __method = "POST".equalsIgnoreCase(params.optString("method")) ? 1 : 0;
            }

            @Override
            public Map<String, Object> getParams() {
                // Values are put in as opt returns them, so a nested object or array stays an
                // org.json value. A missing data gives an empty map.
                Map<String, Object> map = new HashMap<>();
                if (data != null) {
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, data.opt(key));
                    }
                }
                return map;
            }

            @Override
            public String toString() {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return url;
                }
                StringBuilder sb = new StringBuilder();
                UrlHelper.appendUrl(__pid, sb, url);
                return sb.toString();
            }
        };
        Net.post(activity, input, new Net.SuccessListener<JsonElement>() {
            @Override
            public void onResponse(JsonElement response) {
                answer(returnCallback, 0, "", response);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError e) {
                // getMessage can be null, and String.valueOf then turns it into the text "null".
                answer(returnCallback, e.getErrorCode(), String.valueOf(e.getMessage()), null);
            }
        });
    }

    private static void answer(JsCallback returnCallback, int errNo, String errMsg, JsonElement data) {
        JSONObject result = new JSONObject();
        try {
            result.put("errNo", errNo);
            result.put("errMsg", errMsg);
            if (data != null) {
                // Gson's text is parsed again into an org.json value, so data nests in the result
                // as JSON rather than as a string.
                result.put("data", new JSONTokener(data.toString()).nextValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        returnCallback.call(result);
    }
}
