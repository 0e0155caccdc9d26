/*
 * Toasts string resId for targetId using the resumed activity; skips when none is resumed or the
 * text is blank.
 */
package com.gardera.quizai.utils

import app.config.ActivityTracker

class ToastRunnable(
    private val resId: Int,
    private val targetId: Int
) : Runnable {
    override fun run() {
        val activity = ActivityTracker.getResumedActivity() ?: return
        val message = activity.getString(resId)
        if (message.isNotBlank()) {
            ToastHelper.showToast(targetId, message)
        }
    }
}
