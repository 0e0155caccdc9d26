/*
 * Runs a Runnable on the main thread. It runs at once only when already on the main looper with
 * zero delay, and otherwise posts it to a main-looper Handler.
 */
package com.gardera.quizai.utils

import android.os.Handler
import android.os.Looper

object MainThreadPoster {

    val handler: Handler = Handler(Looper.getMainLooper())

    fun post(delayMillis: Long, runnable: Runnable) {
        val context = Looper.myLooper()
        // For example, post(0) from a background thread and post(500) from the main thread both go
        // through postDelayed.
        if (context == null || context != Looper.getMainLooper() || delayMillis != 0L) {
            handler.postDelayed(runnable, delayMillis)
        } else {
            runnable.run()
        }
    }

    fun post(runnable: Runnable) {
        post(0L, runnable)
    }
}
