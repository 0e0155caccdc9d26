package com.dradenor.log

import com.tencent.mars.xlog.Log

/**
 * Log facade over xlog; messages may be format strings with arguments.
 */
object SLog {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }
}
