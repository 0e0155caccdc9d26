package app.device4

/**
 * The Huawei OAID: the id (null when none was read), whether the user limits ad tracking, and the
 * version of the source it came from (0 when nothing was read).
 */
class HomeFetchTask(kind: Int) : MergeGuestContinuation() {
    var oaid: String? = null

    var limitTracking: Boolean = false

    var version: Long = 0L
}
