// Stand-in for the ByteDance WebView monitor's hybrid data listener interface (renamed into this package), which cannot be had here.
package hybrid;

import org.json.JSONObject;

public interface HybridDataListener {
    void onHybridData(JSONObject data);
}
