/*
 * Plain holder for a report's header and extra JSON, its code, message and enabled flag.
 */
package crash;

import org.json.JSONObject;

public final class ReportPayload {
    public JSONObject extra;
    public int code;
    public JSONObject header;
    public String message;
    public boolean enabled;
}
