/*
 * Runnable that stops the CameraView held as the callback bridge's target. The mode field selects
 * a branch, but mode 0 and every other value do the same thing.
 */
package app.camera3;

import com.syronix.camel.cameraview.CameraView;
import com.dradenor.log.Logger;

import com.syronix.camel.cameraview.CallbackBridge;

public final class CameraViewRunnable implements Runnable {
    public final int mode;
    public final CallbackBridge handler;
    public CameraViewRunnable(int mode, CallbackBridge handler) {
        this.mode = mode;
        this.handler = handler;
    }
    @Override
    public final void run() {
        // Both branches call stop() on the handler's target, which must be a CameraView or the cast
        // throws ClassCastException.
        switch (mode) {
            case 0: {
                CameraView cameraView = (CameraView) handler.target;
                Logger logger = CameraView.LOG;
                cameraView.stop();
                return;
            }
            default: {
                CameraView cameraView = (CameraView) handler.target;
                Logger logger = CameraView.LOG;
                cameraView.stop();
                return;
            }
        }
    }
}
