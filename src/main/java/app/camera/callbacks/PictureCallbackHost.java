package app.camera.callbacks;

/**
 * What the camera callbacks hand the TakePictureListener events of a ZybCameraView to.
 */
public interface PictureCallbackHost {
}
