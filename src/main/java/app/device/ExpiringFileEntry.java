/*
 * A FileEntry variant that carries its own name, size, count and outdate interval. It serializes
 * like FileEntry with an extra outdate_interval field, and it orders entries by that interval,
 * ascending.
 */
package app.device;

import org.json.JSONObject;

public final class ExpiringFileEntry extends FileEntry {
    public final String name2;
    public final long size2;
    public final int num2;
    public final long outdateInterval;

    /**
     * The implicit FileEntry() call leaves the inherited name, size and num at their defaults, and
     * only this class's own fields are filled.
     */
    public ExpiringFileEntry(int num, long size, long outdate, String name) {
        this.name2 = name;
        this.size2 = size;
        this.num2 = num;
        this.outdateInterval = outdate;
    }

    @Override
    public final JSONObject toJson() {
        // A null name throws inside contains and is caught, so toJson returns null rather than
        // throwing.
        try {
            JSONObject res = new JSONObject();
            String absUrl = this.name2;
            if (absUrl.contains(StorageMonitor.internalRoot)) {
                absUrl = absUrl.replace(StorageMonitor.internalRoot, "internal");
            } else if (absUrl.contains(StorageMonitor.externalRoot)) {
                absUrl = absUrl.replace(StorageMonitor.externalRoot, "external");
            }

            res.put("name", absUrl);
            res.put("size", this.size2);
            if (this.num2 > 0) {
                res.put("num", this.num2);
            }

            res.put("outdate_interval", this.outdateInterval);
            return res;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final int compareTo(Object arg0) {
        ExpiringFileEntry other = (ExpiringFileEntry)arg0;
        if (this.outdateInterval == other.outdateInterval) {
            return 0;
        } else {
            return this.outdateInterval > other.outdateInterval ? 1 : -1;
        }
    }
}
