/*
 * Tracks continuous-autofocus movement reported by the legacy Camera API and writes the result
 * into the controller's shared fields. It acts only in CONTINUOUS_FOCUS mode, where it records
 * that a start callback and a stop callback have each been seen.
 */
package app.camera3;

import android.hardware.Camera;
import android.os.SystemClock;

public final class AutoFocusMoveListener implements Camera.AutoFocusMoveCallback {
    public final CameraController2 camera;
    public AutoFocusMoveListener(CameraController2 camera) {
        this.camera = camera;
    }
    @Override
    public final void onAutoFocusMoving(boolean start, Camera camera) {
        FocusMode mode = this.camera.focusMode;
        if (mode == FocusMode.CONTINUOUS_FOCUS) {
            CameraController2.logger.d("onAutoFocusMoving: %b", Boolean.valueOf(start));
            if (start) {
                this.camera.movingStarted = true;
            }
            else {
                this.camera.movingStopped = true;
            }
            // Until both a start and a stop have been seen, callbacks only set the flags. After
            // that, every callback updates continuousFocusState. A stop also stamps focusedAt and
            // calls resetFocus when focusRequests is positive.
            if (this.camera.movingStarted && this.camera.movingStopped){
                if (start) {
                    this.camera.continuousFocusState = AutoFocusState.UNFOCUSED;
                }
                else {
                    this.camera.continuousFocusState = AutoFocusState.FOCUSED;
                    this.camera.focusedAt = SystemClock.elapsedRealtime();
                }
                if (this.camera.focusRequests > 0 && !start) {
                    CameraController.log("340.10");
                    this.camera.resetFocus();
                }
            }
        }
    }
}
