package rom

import android.app.Activity
import android.content.Context
import android.os.Build

/**
 * ROM and screen facts used when measuring the status bar.
 */
object RomInfo {

    /** MIUI 9 declares a separate, taller status bar dimen. */
    @JvmStatic
    fun useLargeStatusBar(): Boolean = "v9" == RomVersion.name

    /** A screen with a display cutout (notch), known only for an attached activity window. */
    @JvmStatic
    fun isSpecialScreen(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || context !is Activity) {
            return false
        }
        return context.window?.decorView?.rootWindowInsets?.displayCutout != null
    }
}
