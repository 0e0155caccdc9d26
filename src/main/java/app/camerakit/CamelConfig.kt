package app.camerakit

/**
 * Capture settings of a ZybCameraView: JPEG quality and the smallest preview size wanted.
 */
class CamelConfig {
    @JvmField
    var quality = 90
    @JvmField
    var minWidth = 0
    @JvmField
    var minHeight = 0
}
