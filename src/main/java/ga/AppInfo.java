package ga;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.core.view.WindowInsetsControllerCompat;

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

    /** Status bar with dark icons and text, for light pages. */
    public static void applyStatusBarNormal(Activity activity) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(true);
    }

    /** Status bar with light icons and text, for dark pages. */
    public static void applyStatusBarAlternate(Activity activity) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(false);
    }
}
