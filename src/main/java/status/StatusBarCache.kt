package status

/**
 * The status bar height in pixels once it has been read from the system resources; 0 or less
 * until then.
 */
object StatusBarCache {
    @JvmField
    var statusBarHeight = 0
}
