/*
 * Reacts to camera2 capture-session lifecycle events by updating fields of a shared
 * Camera2Controller. onConfigured stores the session, resets capture counters and flags, applies
 * exposure, focus and control modes, and starts the repeating preview request; any failure there
 * falls back to restartPreview. onConfigureFailed either restarts the preview or reports an error.
 * onClosed clears the stored session only if it is the one closing. Every callback clears the
 * configuring flag.
 */
package app.camera3;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import util.ErrorReporter;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {

    public final Camera2Controller camera;

    public SessionStateCallback(final Camera2Controller camera) {
        this.camera = camera;
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        camera.configuring = false;
        // The equality check keeps a late close of an older session from wiping out a newer
        // session already stored on the controller.
        if (camera.captureSession != null && camera.captureSession.equals(session)) {
            CameraTrace.log("92");
            camera.captureSession = null;
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // A failure while configuring with no session held triggers a restart. Otherwise
        // pendingError decides between reporting error 11 to the controller and sending the
        // failure to the error reporter.
        if (camera.configuring && camera.captureSession == null) {
            CameraTrace.log("93.1");
            camera.configuring = false;
            camera.restartPreview("onConfigureFailed");
            return;
        }
        camera.configuring = false;
        Camera2Controller.LOGGER.i("Failed to configure capture session.");
        if (camera.pendingError) {
            CameraTrace.log("93");
            camera.reportError(11);
        } else {
            CameraTrace.log("94");
            ErrorReporter.report(new Throwable("onConfigureFailed:session=" + session));
        }
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        camera.configuring = false;
        if (camera.cameraDevice == null) {
            CameraTrace.log("86.1");
            return;// CameraDevice was already closed
        }

        Camera2Controller.LOGGER.d("CameraCaptureSession.StateCallback onConfigured");
        CameraTrace.log("86");
        camera.pendingError = false;
        camera.captureSession = session;
        camera.captureIndex = 0;
        camera.captureTime = 0;
        camera.pendingReset = false;
        camera.retryCount = 0;
        camera.requestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);
        camera.setCameraState(4);
        camera.resetRegions();
        // computeMode is called with captureIndex just reset to 0 above.
        int mode = camera.computeMode(camera.captureIndex);
        try {
            CameraTrace.log("87");
            camera.applyAeMode(mode);
            camera.applyAfMode();
            camera.requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            // getClass() on a null imageReader throws NullPointerException, which the final catch
            // turns into a restart.
            camera.imageReader.getClass();
            camera.repeatingRequestId = camera.captureSession.setRepeatingRequest(camera.requestBuilder.build(),
                    camera.captureCallback, camera.handler);
            // Cleared after the repeating request is accepted, so the preview listener logs its
            // first-frame marker again for this session.
            camera.firstFrameReceived = false;
            camera.lastRequestId = camera.repeatingRequestId;
            Camera2Controller.logRequest(camera.lastRequestId, "onConfiged.rep");
            camera.captureCallback.setState(1);
            CameraTrace.log("88");
            camera.callback.notifyResult(2, "", true);
        } catch (CameraAccessException e) {
            Camera2Controller.LOGGER.e(e, "Failed to start camera preview because it couldn't access camera");
            CameraTrace.log("89");
            ErrorReporter.report(e);
            camera.restartPreview(e.getMessage());
        } catch (IllegalStateException e) {
            Camera2Controller.LOGGER.e(e, "Failed to start camera preview.");
            CameraTrace.log("90");
            ErrorReporter.report(e);
            camera.restartPreview(e.getMessage());
        } catch (IllegalArgumentException e) {
            Camera2Controller.LOGGER.e(e, "Failed to start camera preview.");
            CameraTrace.log("90.1");
            if(!camera.verbose) {
                CameraTrace.log("90.2");
            }
            ErrorReporter.report(e);
            camera.restartPreview(e.getMessage());
        } catch (Throwable throwable) {
            Camera2Controller.LOGGER.e(throwable, "Failed to start camera preview.");
            CameraTrace.log("90.5");
            ErrorReporter.report(throwable);
            camera.restartPreview(throwable.getMessage());
        }
        CameraTrace.log("91");
    }

}
