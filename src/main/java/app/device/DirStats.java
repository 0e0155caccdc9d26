/*
 * Collects size totals per node and, once a node has received depth contributions, rolls its total
 * into the parent node. A node whose total reaches the owner's sizeThreshold becomes a FileEntry
 * in the owner's largeEntries, unless a descendant was listed first. Nodes marked by markReported
 * also pass their total and limit to recordEntry when they complete.
 */
package app.device;

public final class DirStats {
    public long total;
    public DirStats parent;
    public String tag;
    public int depth;
    public int count;
    public final StorageMonitor owner;
    public boolean flagged;
    public long limit;
    public boolean reported;

    public DirStats(StorageMonitor owner) {
        this.owner = owner;
    }

    public static void markReported(DirStats stats) {
        stats.reported = true;
    }

    /**
     * Propagation fires only on the call where count equals depth, so a node forwards its total
     * once. Example: depth 2, threshold 100, calls of 60 then 50 give total 110. The node is
     * listed, its parent is flagged, and then parent.accumulate(110) runs. A flagged child flags
     * its parent first, so only the deepest qualifying node is listed. A node with no parent only
     * adds to its own total and count.
     */
    public final void accumulate(long len) {
        this.total += len;
        ++this.count;
        if (this.parent != null) {
            if (this.count == this.depth) {
                if (this.flagged) {
                    this.parent.flagged = true;
                }

                if (this.total >= this.owner.sizeThreshold && !this.flagged) {
                    long total = this.total;
                    String tag = this.tag;
                    StorageMonitor monitor = this.owner;
                    // sizes above 64 GiB are not listed
                    if (total <= 68719476736L) {
                        if (monitor.largeEntries == null) {
                            monitor.largeEntries = new androidx.appcompat.app.i_2(monitor.entryLimit, 3);
                        }

                        FileEntry entry = new FileEntry(this.depth, total,tag);
                        monitor.largeEntries.h(entry);
                    }

                    this.parent.flagged = true;
                }

                this.parent.accumulate(this.total);
                if (this.reported) {
                    this.owner.recordEntry(this.depth, this.total, this.limit, this.tag);
                }
            }

        }
    }
}
