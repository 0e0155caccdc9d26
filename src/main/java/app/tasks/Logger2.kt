package app.tasks

import com.tencent.mars.xlog.Log

/**
 * The app's xlog shorthand: each call logs `prefix + value` under `tag`.
 */
object Logger2 {

    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun log(prefix: String, value: Any?, tag: String) = Log.i(tag, concat(prefix, value))

    @JvmStatic
    fun logMessage(prefix: String, value: Any?, tag: String) = Log.i(tag, concat(prefix, value))

    @JvmStatic
    fun logPrefixed(prefix: String, value: Any?, tag: String) = Log.i(tag, concat(prefix, value))

    @JvmStatic
    fun logWithPrefix(prefix: String, value: Any?, tag: String) = Log.i(tag, concat(prefix, value))

    @JvmStatic
    fun error(prefix: String, value: Any?, tag: String) = Log.e(tag, concat(prefix, value))

    @JvmStatic
    fun logError(prefix: String, value: Any?, tag: String) = Log.e(tag, concat(prefix, value))
}
