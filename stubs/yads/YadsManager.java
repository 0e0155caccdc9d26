// Stand-in for the Yads ad SDK's manager (not served): no ad of it is ever shown.
package yads;

import android.app.Activity;

public final class YadsManager {
    private YadsManager() {
    }

    /** Whether one of its full-screen ads is showing over the activity; never, here. */
    public static boolean isAnyFullScreenPlaying(Activity activity) {
        return false;
    }
}
