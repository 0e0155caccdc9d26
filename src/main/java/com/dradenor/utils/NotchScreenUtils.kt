package com.dradenor.utils

import android.app.Activity
import android.os.Build

object NotchScreenUtils {
    /** Height of the display cutout at the top of the activity's window, 0 without one. */
    @JvmStatic
    fun getNotchOffset(activity: Activity): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0
        }
        val cutout = activity.window?.decorView?.rootWindowInsets?.displayCutout ?: return 0
        return cutout.safeInsetTop
    }
}
