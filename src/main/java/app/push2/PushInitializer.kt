package app.push2

import android.app.Application

/**
 * Sets up one push channel at the application's start.
 */
interface PushInitializer {
    fun initialize(application: Application)
}
