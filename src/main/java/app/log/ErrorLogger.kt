package app.log

import android.util.Log

/**
 * Reports an error that was caught and handled, with the stack of the place that reports it.
 */
object ErrorLogger {

    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun report() {
        Log.w(TAG, "caught error", Throwable())
    }
}
