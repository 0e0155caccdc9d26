package scan

/** State of the current photo search, shared by the camera and crop pages. */
object ScanState {
    /** 1 portrait, 2 landscape (tablets and magic windows). */
    @JvmField
    var orientationMode = 1
    @JvmField
    var isSearch = false
    /** Rotation of the taken picture in degrees. */
    @JvmField
    var degree = 0
}
