package app.camerakit

/**
 * Host of the FocusListener events of a ZybCameraView, set through its setter.
 */
interface FocusListener
