package scan

/** Whether the current photo is a search (search type not 0), shared by the camera and crop pages. */
object ScanState {
    @JvmField
    var isSearch = false
}
