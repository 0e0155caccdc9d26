/*
 * Runs after a camera permission result: both kinds call setupCamera first and then log analytics
 * events that depend on granted.
 */
package app.camera

import app.config.AppPreferences
import app.analytics.DeliverEvents

class CameraPermissionHandler(
    val fragment: BaseCameraFragment2,
    val granted: Boolean,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.setupCamera()
                if (!granted) {
                    DeliverEvents.logNlogEvent("CAMERA_PERMISSION_GRANTED")
                }
                DeliverEvents.logNlogEvent("HAD_CAMERA_PERMISSION")
            }
            else -> {
                fragment.setupCamera()
                // The preference is set before the event is logged, so the denied event is sent at
                // most once while the flag stays true.
                if (!granted && !AppPreferences.hadDefinedCameraPermission) {
                    AppPreferences.hadDefinedCameraPermission = true
                    DeliverEvents.logNlogEvent("CAMERA_PERMISSION_DENIED")
                }
            }
        }
    }
}
