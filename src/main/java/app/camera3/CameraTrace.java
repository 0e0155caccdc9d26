package app.camera3;

/**
 * Steps of the camera2 back end, kept under CAMERA_STATUS of the shared debug info as
 * CameraController.log keeps those of any controller.
 */
public final class CameraTrace {
    private CameraTrace() {
    }

    public static void log(String code) {
        CameraController.log(code);
    }
}
