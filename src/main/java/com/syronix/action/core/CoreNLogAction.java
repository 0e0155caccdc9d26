/*
 * The page's params object is flattened into an alternating key and value array for
 * Statistics.onNlogStatEvent.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.JsCallback;
import com.dradenor.nlog.statistics.Statistics;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sends a statistics event of the page: eventName with the key/value pairs of params. A call
 * without an event name is refused with errNo 5.
 */
public class CoreNLogAction extends HybridWebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, JsCallback returnCallback) {
        String eventName = params.optString("eventName");
        // optString returns "" for an absent key, so a missing eventName and an empty one are both
        // refused.
        if (eventName.isEmpty()) {
            JSONObject result = new JSONObject();
            try {
                result.put("errNo", 5);
                result.put("errMsg", "eventName is empty");
            } catch (Exception e) {
                e.printStackTrace();
            }
            returnCallback.call(result);
            return;
        }
        // Keys and values alternate in keys() order. For example, {"a":1,"b":"x"} gives
        // ["a","1","b","x"], because optString turns numbers into text. Without params the event
        // is sent with an empty array.
        List<String> pairs = new ArrayList<>();
        JSONObject eventParams = params.optJSONObject("params");
        if (eventParams != null) {
            for (Iterator<String> keys = eventParams.keys(); keys.hasNext(); ) {
                String key = keys.next();
                pairs.add(key);
                pairs.add(eventParams.optString(key));
            }
        }
        Statistics.onNlogStatEvent(eventName, pairs.toArray(new String[0]));
        returnCallback.sendSuccess();
    }
}
