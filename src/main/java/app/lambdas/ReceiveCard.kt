package app.lambdas

import app.camera.BaseCameraFragment2

/**
 * Lambdas of the camera page, chosen by kind: 26 takes a picture.
 */
class ReceiveCard(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            26 -> {
                val fragment = target as BaseCameraFragment2
                val zybCameraView = fragment.binding.zybCameraView
                // Nothing is taken while the camera is paused or a picture is on its way.
                if (fragment.isPaused || zybCameraView.capturing) {
                    return
                }
                fragment.captureStartTime = System.currentTimeMillis()
                zybCameraView.cameraView.takePicture()
                fragment.cameraState = 2
                fragment.resetUi()
            }
        }
    }
}
