// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery), which can't be had here: no module is ever installed.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallHelper {
    private SplitInstallHelper() {
    }

    public static void loadLibrary(Context context, String libraryName) {
        System.loadLibrary(libraryName);
    }

    public static void updateAppInfo(Context context) {
    }
}
