package ga;

import android.content.Context;
import android.content.res.Resources;

/** Facts about the app window. */
public final class AppInfo {
    private AppInfo() {
    }

    /** Height of the system status bar in pixels, or 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
