package app.camera.callbacks;

/**
 * What the camera callbacks hand the CameraListener events of a ZybCameraView to.
 */
public interface CameraEventHost {
}
