package app.camerakit

/**
 * Host of the PreviewListener events of a ZybCameraView, set through its setter.
 */
interface PreviewListener : app.camera.callbacks.PreviewCallbackHost
