// Stand-in for the ByteDance WebView monitor's hybrid event (renamed into this package), which cannot be had here: holds what it is given.
package event;

import org.json.JSONObject;

public final class HybridEvent {
    public final JSONObject data;
    public final String type;
    public final boolean sample;

    public HybridEvent(JSONObject data, String type, boolean sample) {
        this.data = data;
        this.type = type;
        this.sample = sample;
    }
}
