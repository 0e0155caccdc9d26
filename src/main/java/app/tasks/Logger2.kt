package app.tasks

import com.tencent.mars.xlog.Log

/**
 * The app's xlog shorthand. Its static calls log `prefix + value` under `tag`; an instance from
 * [getLogger] logs under the tag it was made with.
 */
class Logger2(private val tag: String) {

    /** Logs [msg] at the android.util.Log [priority] (3 debug, 4 info, 5 warn, 6 error, else verbose). */
    fun println(priority: Int, msg: String) {
        when (priority) {
            3 -> Log.d(tag, msg)
            4 -> Log.i(tag, msg)
            5 -> Log.w(tag, msg)
            6 -> Log.e(tag, msg)
            else -> Log.v(tag, msg)
        }
    }

    fun log(msg: String) = Log.i(tag, msg)

    companion object {

        @JvmStatic
        fun getLogger(tag: String) = Logger2(tag)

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

        /** Logs [msg] at debug level under the tag "Logger2". */
        @JvmStatic
        fun d(msg: String) = Log.d("Logger2", msg)

        @JvmStatic
        fun error(prefix: String, value: Any?, tag: String) = Log.e(tag, concat(prefix, value))

        @JvmStatic
        fun logError(prefix: String, value: Any?, tag: String) = Log.e(tag, concat(prefix, value))
    }
}
