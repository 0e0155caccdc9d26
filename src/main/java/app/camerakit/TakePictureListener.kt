package app.camerakit

/**
 * Host of the TakePictureListener events of a ZybCameraView, set through its setter.
 */
interface TakePictureListener : app.camera.callbacks.PictureCallbackHost
