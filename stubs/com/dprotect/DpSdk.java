// Stand-in for the DP security SDK (com.dprotect, native), which can't be had here: init does nothing.
package com.dprotect;

public final class DpSdk {
    private DpSdk() {
    }

    public static void init() {
    }
}
