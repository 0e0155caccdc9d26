/*
 * Function0 that runs once the preview surface exists: it marks the Camera2Controller's surface as
 * ready and posts message 4, which the log line calls session creation.
 */
package app.camera3;

import kotlin.jvm.functions.Function0;

public final class SurfaceReadyAction implements Function0 {
    public final Camera2Controller controller;

    public SurfaceReadyAction(Camera2Controller cameracontroller) {
        this.controller = cameracontroller;
    }

    @Override
    public final Object invoke() {
        Camera2Controller cameracontroller = this.controller;
        Camera2Controller.log("123");
        Camera2Controller.logger.d("onSurface Ready and post MSG_CREATE_SESSION");
        // The flag is set before sending, so whatever handles the message already sees the surface
        // as ready.
        cameracontroller.surfaceReady = true;
        cameracontroller.sendMessage(4);
        return null;
    }
}
