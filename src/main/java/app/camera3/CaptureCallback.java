/*
 * Advances one camera2 controller through its focus and capture steps by checking the autofocus
 * state of each completed request against the current state, which the controller sets through
 * setState. While locking, a locked lens starts captureStillPicture; while focusing, a locked lens
 * returns to preview and reports whether focus was reached; while capturing, only the request
 * tagged STILL_TAG ends the capture and unlocks focus. A failed request during capture reports its
 * reason and unlocks as well. Results in the preview state change nothing.
 */
package app.camera3;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Follows the results of the camera2 requests of one controller: the preview (1), a focus lock
 * before a picture (2), a focus at a tapped point (3) and the still capture (4).
 */
public final class CaptureCallback extends CameraCaptureSession.CaptureCallback {
    public static final int STATE_PREVIEW = 1;
    public static final int STATE_LOCKING = 2;
    public static final int STATE_FOCUSING = 3;
    public static final int STATE_CAPTURING = 4;

    public final Camera2Controller controller;
    /**
     * Volatile so a setState from another thread is seen by the next result.
     */
    public volatile int state = STATE_PREVIEW;

    public CaptureCallback(Camera2Controller controller) {
        this.controller = controller;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        // A lens without autofocus reports no state; it counts as focused.
        boolean locked = afState == null || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
        switch (state) {
            case STATE_LOCKING:
                if (locked) {
                    // The state moves on before the call, so further locked results cannot start a
                    // second still.
                    state = STATE_CAPTURING;
                    controller.captureStillPicture();
                }
                break;
            case STATE_FOCUSING:
                if (locked) {
                    state = STATE_PREVIEW;
                    // Reports false for NOT_FOCUSED_LOCKED, and true for FOCUSED_LOCKED or a
                    // missing state.
                    controller.onFocusLocked(afState == null || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
                }
                break;
            case STATE_CAPTURING:
                // Repeating preview results also complete during a capture; only the tagged still
                // request ends it.
                if (Camera2Controller.STILL_TAG.equals(request.getTag())) {
                    state = STATE_PREVIEW;
                    controller.unlockFocus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, android.hardware.camera2.CaptureFailure failure) {
        // Failures outside the capture state are ignored.
        if (state == STATE_CAPTURING) {
            state = STATE_PREVIEW;
            controller.callback.notifyCaptureFailed("capture failed: " + failure.getReason());
            controller.unlockFocus();
        }
    }
}
