/*
 * Mutable holder pairing a JSON payload with flags, sizes, ratios and timestamps.
 */
package util.size;

import org.json.JSONObject;

public final class StatsRecord {
	public JSONObject json;
	public boolean sent, deleted, compressed;
	public double weight, ratio;
	public long size, receivedAt, sentAt;
}
