package app.camerakit

/**
 * Host of the DeviceMoveCallback events of a ZybCameraView, set through its setter.
 */
interface DeviceMoveCallback
