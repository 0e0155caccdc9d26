package app.camera.callbacks

import app.camera.BaseCameraFragment2
import app.camera.CameraDelayedAction
import com.gardera.quizai.utils.MainThreadPoster
import com.syronix.camel.ZybCameraView
import com.tencent.mars.xlog.Log

/**
 * Posted when the preview starts: when no frame has come 3 s later, the camera is stopped and
 * started again.
 */
class PreviewTimeoutTask(private val view: ZybCameraView) : Runnable {
    override fun run() {
        // Only BaseCameraFragment2 callbacks are handled. The camera is stopped, and case
        // 3 of CameraDelayedAction runs 500 ms later. Failures are ignored.
        val cameraCallback = view.cameraListener
        if (cameraCallback != null) {
            val mcameraHelper = cameraCallback as BaseCameraFragment2
            mcameraHelper.logEvent("CAMERA_PREFRAME_TIMEOUT", "tag", mcameraHelper.logTag)
            Log.e(mcameraHelper.logTag, "onPreviewFrameTimeout")
            try {
                mcameraHelper.stopCamera()
                MainThreadPoster.post(500.toLong(), CameraDelayedAction(mcameraHelper, 3))
                mcameraHelper.logEvent("CAMERA_PREVIEW_SUCC_NO_FRAME")
            } catch (e: Throwable) {
            }
        }
    }
}
