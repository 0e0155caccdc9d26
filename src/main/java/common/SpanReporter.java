/*
 * Keeps a process-wide map of timing spans and drains it into a JSONArray. Each entry becomes an
 * object with optional module and span names split from the key, plus start, end and thread.
 * Exported entries are removed afterwards.
 */
package common;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timing.SpanTiming;

public abstract class SpanReporter {
    /**
     * Shared static map keyed by "module#span" or "span", with SpanTiming values;
     * ConcurrentHashMap allows writers to add spans during an export.
     */
    public static final ConcurrentHashMap spans = new ConcurrentHashMap(4);

    public static void exportSpans(JSONArray out) {
        ConcurrentHashMap map = spans;
        // Iteration uses a copy so that the removal at the end touches only what was copied.
        Map snapshot = new HashMap(map);
        if (map != null) {
            try {
                try {
                    if (!map.isEmpty()) {
                        for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
                            String key = (String) entry.getKey();
                            SpanTiming span = (SpanTiming) entry.getValue();
                            JSONObject item = new JSONObject();
                            // key is "module#span" or just "span"
                            String[] parts = key.split("#");
                            // "net#dns" gives module "net" and span "dns"; a key with two or more
                            // '#' splits into more parts, so the object gets timings but no names.
                            if (parts.length == 2) {
                                item.put("module_name", parts[0]);
                                item.put("span_name", parts[1]);
                            } else if (parts.length == 1) {
                                item.put("span_name", parts[0]);
                            }
                            item.put("start", span.start);
                            item.put("end", span.end);
                            item.put("thread", span.thread);
                            out.put(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Throwable th) {
                // Any other failure empties the whole map before rethrowing.
                map.clear();
                throw th;
            }
        }
        // Only the spans taken into the snapshot are removed; spans added during the
        // export stay for the next one.
        map.entrySet().removeAll(snapshot.entrySet());
    }
}
