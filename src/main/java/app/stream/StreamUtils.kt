package app.stream

/**
 * Holds the push SDK's click callback; PushUtils opens and reports a clicked push only while it is
 * set.
 */
object StreamUtils {
    @JvmField
    var callback: Any? = null
}
