/*
 * Forwards each non-null camera preview frame to the controller's handler as a CameraFrame. It
 * also recomputes a PreviewBrightness level at most every 500 ms and notifies the handler only
 * when that level changes. The controller's frameCount, lastTime and lastZoom keep this state
 * between frames.
 */
package app.camera3

import android.hardware.Camera

class CameraPreviewCallback(val controller: CameraController2, val callbackBuffer: ByteArray?) : Camera.PreviewCallback {
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        if (data != null) {
            val width = controller.previewSize.width
            val height = controller.previewSize.height
            val handler = controller.handler

            // The first five non-null frames only increase frameCount, so sampling can start on
            // the sixth frame.
            if (controller.frameCount < 5) {
                controller.frameCount++
            } else if (System.currentTimeMillis() - controller.lastTime > 500) {
                val zoom = PreviewBrightness.level(data.size, width, height, data)
                if (controller.lastZoom != zoom) {
                    controller.lastZoom = zoom
                    handler.notifyZoom(zoom)
                }
                // lastTime is reset after every sample, changed or not; for example, lastTime 1000
                // lets the next sample run at 1501.
                controller.lastTime = System.currentTimeMillis()
            }
            handler.onPreviewStarted(CameraFrame(data, null, width, height, 1))
        }
        // When constructed with a buffer, controller.buffer is handed back to the camera after
        // every call, including calls with null data.
        if (callbackBuffer != null) {
            camera!!.addCallbackBuffer(controller.buffer)
        }
    }
}
