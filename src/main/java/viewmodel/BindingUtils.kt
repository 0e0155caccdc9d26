package viewmodel

object BindingUtils {
    /** Whether debug log output is written. */
    @JvmField
    var logEnabled: Boolean = false
}
