package app.camera

import android.view.View
import app.analytics.DeliverEvents
import com.gardera.quizai.databinding.FragmentCameraBinding

class CameraDelayedAction(
    private val fragment: BaseCameraFragment,
    private val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                (fragment.getBinding() as FragmentCameraBinding).cameraSingleManyToast.visibility = View.GONE
                // Tips are cleared only when the fragment is ready or the search type is 1.
                if ((fragment.getBinding() as FragmentCameraBinding).cameraFlAskTips != null) {
                    if (fragment.isReady || fragment.searchType == 1) {
                        fragment.clearAskTips()
                    }
                }
            }

            1 -> {
                (fragment.getBinding() as FragmentCameraBinding).focusImage.clearAnimation()
                (fragment.getBinding() as FragmentCameraBinding).focusImage.visibility = View.GONE
            }

            2 -> {
                fragment.updateFlashIcon()
            }

            3 -> {
                // The open time and start event are recorded before startCamera is called.
                fragment.cameraOpenTime = System.currentTimeMillis()
                DeliverEvents.logNlogEvent("CAMERA_OPEN_START")
                fragment.startCamera()
            }

            else -> {
                // Any action type outside 0 to 3 resets initialized.
                fragment.initialized = false
            }
        }
    }
}
