package app.camerakit

/**
 * Host of the TouchMoveListener events of a ZybCameraView, set through its setter.
 */
interface TouchMoveListener
