package app.util

import android.content.pm.PackageManager
import android.os.Build
import app.AppContext

object DeviceUtil {
    /** A device with a hinge-angle sensor is taken as a fold screen. */
    @JvmStatic
    fun isFoldScreen(): Boolean {
        return Build.VERSION.SDK_INT >= 30 &&
            AppContext.application.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
    }
}
