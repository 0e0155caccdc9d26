package app.camerakit

/**
 * Host of the CameraListener events of a ZybCameraView, set through its setter.
 */
interface CameraListener : app.camera.callbacks.CameraEventHost
