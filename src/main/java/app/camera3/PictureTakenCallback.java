/*
 * Handles JPEG data from a legacy Camera.takePicture call. It clears the controller's capture
 * flags, hands the bytes to controller.callback, resets controller state, optionally restarts the
 * preview and marks focus as lost. Failures in delivery and in cleanup are caught and reported
 * separately.
 */
package app.camera3;

import android.hardware.Camera;
import util.ErrorReporter;

public final class PictureTakenCallback implements Camera.PictureCallback {

    public final CameraController2 controller;

    public PictureTakenCallback(final CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onPictureTaken(final byte[] data, final Camera callbackCamera) {
        try {
            CameraController2.logger.i("onPictureTaken, index: %d", controller.captureIndex);
            // The in-progress flag is cleared first, so a new capture can begin even if delivery
            // below throws.
            controller.takingPicture.set(false);
            controller.captureIndex = 0;

            if (controller.callback != null) {
                CameraController.log("108");
                controller.callback.onPictureData(data);
                CameraController.log("109");
            }
            // Separate try: a failure while resetting or restarting is reported without undoing
            // the data delivery.
            try {
                controller.resetAfterCapture();
                CameraController.log("320");
                // The legacy Camera stops its preview after takePicture, so the preview runs again
                // only when restartPreview asks for it.
                if (controller.restartPreview) {
                    callbackCamera.startPreview();
                }

                controller.focusState = AutoFocusState.UNFOCUSED;
                CameraController.log("320.1");
            } catch (Throwable th1) {
                CameraController.log("320.3");
                ErrorReporter.report(th1);
            }
        } catch (Throwable th) {
            CameraController.log("113");
            ErrorReporter.report(th);
        }
    }
}
