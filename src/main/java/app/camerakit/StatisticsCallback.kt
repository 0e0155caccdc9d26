package app.camerakit

/**
 * Host of the StatisticsCallback events of a ZybCameraView, set through its setter.
 */
interface StatisticsCallback
