/*
 * Performs one deferred camera-screen step, chosen by an action type. The steps are: hide the
 * toast and possibly the ask tips, clear the focus indicator, refresh the flash icon, start the
 * camera, or otherwise clear the first-visible flag.
 */
package app.camera

import android.view.View
import app.analytics.DeliverEvents
import com.gardera.quizai.databinding.FragmentCameraBinding

class CameraDelayedAction(
    private val fragment: BaseCameraFragment2,
    private val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                fragment.binding.cameraSingleManyToast.visibility = View.GONE
                // Ask tips are cleared only if their view exists and either the camera is open or
                // the search type is 1.
                if (fragment.binding.cameraFlAskTips != null) {
                    if (fragment.cameraOpened || fragment.searchType == 1) {
                        fragment.clearAskTips()
                    }
                }
            }

            1 -> {
                fragment.binding.focusImage.clearAnimation()
                fragment.binding.focusImage.visibility = View.GONE
            }

            2 -> {
                fragment.updateFlashIcon()
            }

            3 -> {
                // The open time is set just before startCamera, so it marks when opening began.
                fragment.cameraOpenTime = System.currentTimeMillis()
                DeliverEvents.logNlogEvent("CAMERA_OPEN_START")
                fragment.startCamera()
            }

            else -> {
                fragment.isFirstVisible = false
            }
        }
    }
}
