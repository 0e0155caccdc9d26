/*
 * Passes the result of a camera event from PictureProcessor to the fragment registered as a
 * listener on its cameraView, and runs as a posted task. The mode field picks the listener and the
 * handling. Mode 0 handles a started preview: on success it focuses and logs, then posts a single
 * PreviewTimeoutTask. Mode 1 handles an opened camera: it records the API version, stamps the
 * times, posts a CameraDelayedAction and logs either the open cost or the error message. Both
 * branches cast the listener to BaseCameraFragment2, so any other listener type throws
 * ClassCastException.
 */
package app.camera.callbacks

import app.camera.BaseCameraFragment2
import app.camera.CameraDelayedAction
import app.util2.AppUtils
import com.gardera.quizai.databinding.FragmentCameraBinding
import com.tencent.mars.xlog.Log
import com.dradenor.camera.statics.CameraStatistic

/**
 * Mode 0 reads previewListener and mode 1 reads cameraListener; message is used only when an open
 * fails.
 */
class CameraCallbackRunnable(
    val processor: PictureProcessor,
    val apiVersion: Int,
    val success: Boolean,
    val message: String,
    val mode: Int
) : Runnable {

    /**
     * Takes the arguments in a different order and fixes mode to 2.
     */
    constructor(apiVersion: Int, processor: PictureProcessor, message: String, success: Boolean) : this(
        processor, apiVersion, success, message, 2
    )
    override fun run() {
        when(mode){
            0 -> {
                val callback = processor.cameraView.previewListener
                if (callback != null) {
                    val fragment = callback as BaseCameraFragment2
                    if (success) {
                        (fragment.binding as FragmentCameraBinding).zybCameraView.focusAt(0.5f, 0.5f)
                        fragment.logEvent("CAMERA_PREVIEW_READY")
                    } else {
                        Log.i("BaseCameraFragment", "onPreviewStarted cameraInit false")
                    }
                    // The task is created and posted only while the field is null, so repeated
                    // successful preview starts do not stack timeouts on the same view.
                    if (success && processor.cameraView.previewTimeoutTask == null) {
                        processor.cameraView.previewTimeoutTask =
                            PreviewTimeoutTask(processor.cameraView)
                        processor.cameraView.postDelayed(
                            processor.cameraView.previewTimeoutTask as Runnable,
                            3000
                        )
                    }
                }
            }
            1->{
                val callback = processor.cameraView.cameraListener
                if (callback != null) {
                    val fragment = callback as BaseCameraFragment2
                    // The version is set before the success check, so a failed open records it
                    // too.
                    fragment.cameraApiVersion = apiVersion.toString()
                    if (success) {
                        val locale = AppUtils.DEFAULT_LOCALE
                        // lastEventTime and the shared statistic each read the clock separately,
                        // so they can differ by a millisecond.
                        fragment.lastEventTime = System.currentTimeMillis()
                        CameraStatistic.sPreviewReadyTime = System.currentTimeMillis()
                        (fragment.binding as FragmentCameraBinding).zybCameraView.postDelayed(
                            CameraDelayedAction(fragment,2),
                            300
                        )
                        // The cost is logged only once cameraOpenTime has been set. For example,
                        // an open at 1000 with the ready time at 1450 logs cost "450".
                        if (fragment.cameraOpenTime > 0) {
                            fragment.logEvent(
                                "CAMERA_OPEN_SUC",
                                "tag",
                                fragment.logTag,
                                "cost",
                                (fragment.lastEventTime - fragment.cameraOpenTime).toString()
                            )
                        }
                    } else {
                        Log.e(fragment.logTag, "onCameraOpen cameraInit false")
                        if (message == "open.onError:2") {
                        }
                        // The raw message is logged with showUI fixed at "-1", so callers can tell
                        // failures apart only by the message text.
                        fragment.logEvent(
                            "CAMERA_OPEN_ERROR",
                            "errMsg",
                            message,
                            "showUI",
                            "-1",
                            "tag",
                            fragment.logTag
                        )
                    }
                }
            }
            else->{
                if (processor.cameraView.cameraListener != null) {
                }
            }
        }
    }
}
