/*
 * Idle handler that, when the message queue goes idle, builds count NestedHybridWebView instances
 * and offers each to EventQueues.pending, so they exist before they are needed. Returning false
 * removes the handler after its first run.
 */
package com.gardera.quizai.utils

import android.app.Activity
import android.content.Context
import android.os.MessageQueue
import app.config.ActivityTracker
import com.gardera.quizai.views.webview.NestedHybridWebView

class WebViewPrewarmer(private val count: Int, private val context: Context) :
    MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        // A count of zero or less creates nothing.
        repeat(count) {
            // Prefer an activity context, falling back to the given one
            val ac = if (context is Activity) context else ActivityTracker.getCurrentActivity() ?: context
            val view = NestedHybridWebView(ac)
            EventQueues.pending.offer(view)
        }
        return false
    }
}
