/*
 * Holds the application and activity hook passed to init; both stay null until init runs, and only
 * init can set them.
 */
package com.dradenor.doraemon.tracker

import android.app.Application
import hook.ActivityHook

/**
 * Tracker of the app's screens and clicks.
 */
object ZybTracker {

    var application: Application? = null
        private set

    var hook: ActivityHook? = null
        private set

    @JvmStatic
    fun init(application: Application, hook: ActivityHook) {
        this.application = application
        this.hook = hook
    }
}
