/*
 * Holds the mutable state of one named group of crash records: the waiting and uploaded lists, the
 * records in flight, an upload flag and a failure counter.
 */
package app.crash;

import java.util.ArrayList;

public final class CrashBatch {
    public final String name;
    public final ArrayList crashes = new ArrayList();
    public final ArrayList uploadedCrashes = new ArrayList();
    public CrashRecord currentCrash;
    public CrashRecord pendingCrash;
    public boolean uploading = false;
    public int failureCount = 0;

    public CrashBatch(String name) {
        this.name = name;
    }
}
