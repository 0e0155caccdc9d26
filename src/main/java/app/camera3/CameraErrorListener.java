/*
 * Forwards legacy Camera errors to the callback bridge as error type 1, with the raw code and a
 * short note. It logs "E" plus the code only when the failing camera is the controller's current
 * one, but it notifies the bridge in every case.
 */
package app.camera3;

import android.hardware.Camera;

import com.syronix.camel.cameraview.CallbackBridge;

public final class CameraErrorListener implements Camera.ErrorCallback {
    public final CameraController2 camera;
    public CameraErrorListener(CameraController2 camera) {
        this.camera = camera;
    }
    @Override
    public final void onError(int code, Camera camera) {
        if (camera == this.camera.camera) {
            CameraController.log("E" + code);
        }
        CallbackBridge callbacks = this.camera.callback;
        CameraController controller = this.camera;
        String note = "Unknown error";
        switch (code) {
            default: {
                break;
            }
            case 100: {
                note = "Camera died, restart";
                break;
            }
            // Case 2 is last, so it needs no break. Codes other than 100 and 2 keep the "Unknown
            // error" note.
            case 2: {
                note = "Camera disconnected by high priority user";
            }
        }
        controller.getClass();
        callbacks.notifyCameraError(1, code, note);
    }
}
