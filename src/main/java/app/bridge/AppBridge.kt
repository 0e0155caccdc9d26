package app.bridge

/**
 * Runs an app callback, chosen by kind: 7 calls a callback that takes nothing.
 */
class AppBridge(private val callback: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (callback as () -> Unit).invoke()
            }
        }
    }
}
