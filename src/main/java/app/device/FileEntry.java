/*
 * A record of name, size and count that is turned into JSON with the storage roots shortened to
 * internal or external. Entries are ordered by size, ascending.
 */
package app.device;

import org.json.JSONObject;

public class FileEntry implements Comparable {
    public String name;
    public long size;
    public int num;
    public FileEntry() {

    }
    public FileEntry(int num, long len, String name) {
        this.name = name;
        this.size = len;
        this.num = num;
    }

    public JSONObject toJson() {
        try {
            JSONObject res = new JSONObject();
            String absUrl = this.name;
            // Only the first matching root is rewritten, and internalRoot is checked first.
            // replace swaps every occurrence, so internalRoot followed by /cache becomes
            // internal/cache.
            if (absUrl.contains(StorageMonitor.internalRoot)) {
                absUrl = absUrl.replace(StorageMonitor.internalRoot, "internal");
            } else if (absUrl.contains(StorageMonitor.externalRoot)) {
                absUrl = absUrl.replace(StorageMonitor.externalRoot, "external");
            }

            res.put("name", absUrl);
            res.put("size", this.size);
            // num is left out of the JSON when it is zero or negative, which includes the zero
            // left by the no-argument constructor.
            if (this.num > 0) {
                res.put("num", this.num);
            }

            return res;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int compareTo(Object arg0) {
        FileEntry file = (FileEntry)arg0;
        if (this.size == file.size) {
            return 0;
        } else {
            return this.size > file.size ? 1 : -1;
        }
    }



}
