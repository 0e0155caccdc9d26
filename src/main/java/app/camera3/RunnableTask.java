/*
 * A Runnable that runs one of two actions on a target object, chosen by kind. Kind 0 treats the
 * target as a Camera2Controller and sends a single autofocus-trigger capture on its session. Any
 * other kind passes the target to AndroidTelephonyManagerBridge.a.
 */
package app.camera3;

import android.hardware.camera2.CaptureRequest;

import com.dradenor.org.chromium.net.AndroidTelephonyManagerBridge;
import util.ErrorReporter;

public final class RunnableTask implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        // The target is cast according to kind; a mismatched pairing throws ClassCastException. In
        // case 0 that exception is caught and reported, and in the default case it is not.
        switch (kind) {
            case 0:
                Camera2Controller cameracontroller = (Camera2Controller) target;
                CaptureCallback captureCallback = cameracontroller.captureCallback;
                try {
                    // With no open capture session, nothing is sent and the trigger ID stays
                    // unchanged.
                    if (cameracontroller.captureSession != null) {
                        // The callback's state is set before the capture is issued, so results
                        // from this request are handled in the new state.
                        captureCallback.setState(2);
                        // 1 is CaptureRequest.CONTROL_AF_TRIGGER_START. The trigger stays set on
                        // the shared builder, so later builds repeat it unless something resets
                        // it.
                        cameracontroller.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 1);
                        // capture returns the request's sequence ID, which is kept so later
                        // results can be matched to this trigger.
                        cameracontroller.focusTriggerId = cameracontroller.captureSession.capture(cameracontroller.requestBuilder.build(), captureCallback, cameracontroller.handler);
                        if (cameracontroller.trackTriggerCount) {
                            cameracontroller.triggerCount = cameracontroller.triggerCount + 1;
                        }
                        CameraDebugInfo.instance.appendValue(10, "triggerFocusId", "" + cameracontroller.focusTriggerId);
                        Camera2Controller.logCaptureId(cameracontroller.focusTriggerId, "trigger.cap2");
                    }
                } catch (Throwable th) {
                    CameraController.log("330.3");
                    ErrorReporter.report(th);
                }
                return;
            default:
                AndroidTelephonyManagerBridge.a((AndroidTelephonyManagerBridge) target);
                return;
        }

    }
}
