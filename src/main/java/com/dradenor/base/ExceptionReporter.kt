package com.dradenor.base

import com.tencent.mars.xlog.Log

/** Reports an exception that was caught and survived, so it is not lost: it goes to the log. */
object ExceptionReporter {
    private const val TAG = "ExceptionReporter"

    @JvmStatic
    fun report(e: Throwable) {
        Log.e(TAG, "caught", e)
    }
}
