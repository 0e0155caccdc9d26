package app.camera.callbacks;

/**
 * What the camera callbacks hand the PreviewListener events of a ZybCameraView to.
 */
public interface PreviewCallbackHost {
}
