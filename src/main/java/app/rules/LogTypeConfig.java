/*
 * Converts one JSON rule section to and from a default flag plus a map from id key to that id's
 * JSON object of per-name values.
 */
package app.rules;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogTypeConfig {
    public boolean defaultEnabled;
    public HashMap rules;

    public static LogTypeConfig parse(JSONObject json) {
        LogTypeConfig config = new LogTypeConfig();
        config.rules = new HashMap<>();
        // A missing "default" counts as 1, so the section allows logs unless it says 0; any value
        // other than 1, such as 2, disables it.
        config.defaultEnabled = json.optInt("default", 1) == 1;

        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!TextUtils.equals(key, "default")) {
                JSONObject value = json.optJSONObject(key);
                // Values that are not objects, such as numbers or strings, are dropped, so they do
                // not survive a parse and toJson round trip.
                if (value != null) {
                    config.rules.put(key, value);
                }
            }
        }
        return config;
    }

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("default", defaultEnabled ? 1 : 0);
            for (Map.Entry<String, JSONObject> entry : (Set<Map.Entry<String, JSONObject>>) rules.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
