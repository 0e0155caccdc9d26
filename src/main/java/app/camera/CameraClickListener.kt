/*
 * Handles taps on the camera screen, with the behaviour fixed by a click type set at construction.
 * Type 0 opens system settings, type 1 and any unlisted type open the language picker with
 * different observer codes, type 2 takes a picture and type 3 toggles the flash. All work goes
 * through the shared BaseCameraFragment2, whose binding, timing and flash-animation fields are
 * read and written here.
 */
package app.camera

import android.view.View
import app.analytics.DeliverEvents
import app.bridge.AppBridge
import app.lambdas.ReceiveCard
import com.gardera.quizai.databinding.FragmentCameraBinding
import com.gardera.quizai.utils.currentScene
import com.gardera.quizai.utils.StuckPointKeys
import com.gardera.quizai.utils.StuckPointUtils
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.syronix.camel.cameraview.CameraView
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.PermissionCheck

class CameraClickListener(
    private val fragment: BaseCameraFragment2,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                DeliverEvents.logNlogEvent("GOTO_SYSTEM_SETTINGS")
                PermissionCheck.launchSettingPage(fragment.hostActivity, -1)
            }

            1 -> {
                val activity2 = fragment.hostActivity
                activity2?.let {
                    LanguageBottomSheetDialog.show(it, "", CameraLanguageObserver(fragment, 1))
                }
                Statistics.onNlogStatEvent(
                    "GUC_017", arrayOf("translatefrom", "scan")
                )
                Statistics.onNlogStatEvent("GUC_018")
            }

            2 -> {
                // Capture goes ahead only when the stuck-point check returns false; otherwise the
                // tap does nothing.
                if (!StuckPointUtils.checkStuck(StuckPointKeys.key, null)) {
                    val isHomeScan = fragment.cameraSource == 0
                    // The scene is "5" for camera source 0 and "6" for any other source. It is
                    // written to a shared top-level value before capture starts.
                    currentScene = if (isHomeScan) "5" else "6"
                    // Skipping while the view is still capturing keeps a second tap from starting
                    // an overlapping capture.
                    if (!fragment.binding.zybCameraView.capturing) {
                        fragment.updateLayout()
                        // The tap time is stored on the fragment before the camera-ready step
                        // runs.
                        fragment.takePictureTime = System.currentTimeMillis()
                        fragment.onCameraReady()

                        val callback = ReceiveCard(fragment, 26)
                        AppBridge(callback, 7).invoke()

                        Statistics.onNlogStatEvent(
                            "GUC_005",
                            arrayOf("phototype", fragment.getPhotoPageType())
                        )
                    }
                }
            }

            3 -> {
                val cameraView: CameraView = (fragment.binding as FragmentCameraBinding).zybCameraView.cameraView
                // Toggles between 0 and 1: 0 becomes 1, while 1 or any other value becomes 0.
                cameraView.setFlash(if (cameraView.getFlash() == 0) 1 else 0)

                // The animation restarts only when the view's flash mode is 0 and flashAnimating
                // is set. Otherwise it is stopped and the icon refreshed. onPrepare runs in both
                // branches.
                if ((fragment.binding as FragmentCameraBinding).zybCameraView.getFlashMode() == 0 && fragment.flashAnimating) {
                    fragment.startFlashAnimation()
                    fragment.onPrepare()
                } else {
                    fragment.flashAnimation?.stop()
                    fragment.updateFlashIcon()
                    fragment.onPrepare()
                }
            }

            else -> {
                // Observer code 2 tells this picker apart from the one opened by type 1; both log
                // the same two events.
                LanguageBottomSheetDialog.show(
                    fragment.hostActivity!!, "", CameraLanguageObserver(fragment, 2)
                )
                Statistics.onNlogStatEvent(
                    "GUC_017",
                    arrayOf("translatefrom", "scan")
                )
                Statistics.onNlogStatEvent("GUC_018")
            }
        }
    }
}
