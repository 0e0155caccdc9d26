/*
 * Receives autofocus results from the legacy Android Camera API and records them in the
 * controller's focusState, choosing between two behaviours by mode. Mode 0 reports the outcome,
 * with the stored touch point, through controller.callback.onFocusFinished. Any other mode calls
 * controller.continueFocus so the controller can act on the result. Any exception is caught,
 * logged with a numeric marker and passed to ErrorReporter, so the camera's callback thread never
 * sees it.
 */
package app.camera3;

import android.hardware.Camera;
import util.ErrorReporter;

public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    public final CameraController2 controller;
    /**
     * Public and mutable, so the branch taken can change between autofocus callbacks without
     * building a new instance.
     */
    public int mode;

    public AutoFocusCallback(CameraController2 cameraController, int mode) {
        this.mode = mode;
        this.controller = cameraController;
    }

    // Mode 1 is continuous focus; any other value falls back to touch focus (0).
    public AutoFocusCallback(CameraController2 cameraController, int mode, int unused) {
        this(cameraController, mode == 1 ? 1 : 0);
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // One local serves as the failure state for both branches.
        AutoFocusState unfocused = AutoFocusState.UNFOCUSED;
        AutoFocusState state;
        switch (mode) {
            case 0:
                try {
                    if (success) {
                        CameraController.log("105");
                    } else {
                        CameraController.log("105.1");
                    }

                    state = success ? AutoFocusState.FOCUSED : unfocused;
                    // focusState is written before the callback runs, so anything the callback
                    // reads from the controller already reflects this result.
                    controller.focusState = state;
                    CameraController2.logger.i("Touch.onAutoFocus, success: %b", success);
                    // controller.callback is used without a null check here; a null callback
                    // throws NullPointerException, which the catch below logs and reports.
                    controller.callback.onFocusFinished(controller.touchX, controller.touchY, success);
                    CameraController.log("106");
                } catch (Throwable th) {
                    CameraController.log("107");
                    ErrorReporter.report(th);
                }
                return;
            default:
                try {
                    CameraController2.logger.i("Continuous.onAutoFocus, index: %d, success: %s", controller.captureIndex, success);
                    if (success) {
                        controller.focusState = AutoFocusState.FOCUSED;
                        CameraController.log("300");
                    } else {
                        controller.focusState = unfocused;
                        CameraController.log("301");
                    }
                    CameraController.log("114");
                    // Runs only after focusState is updated, so continueFocus sees the result it
                    // follows from.
                    controller.continueFocus();
                    CameraController.log("115");
                } catch (Throwable th2) {
                    // On any failure the capture index returns to 0.
                    controller.captureIndex = 0;
                    CameraController.log("116");
                    ErrorReporter.report(th2);
                }
                return;
        }
    }
}
