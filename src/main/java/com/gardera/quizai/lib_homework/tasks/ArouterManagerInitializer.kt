/*
 * Sets up the router facade at startup with no dependencies, so that NetworkManagerInitializer can
 * depend on it. Debuggable builds turn on router logging and debug mode before init.
 */
package com.gardera.quizai.lib_homework.tasks

import android.content.Context
import app.router.RouterFacade
import com.dradenor.base.ExceptionReporter
import androidx.startup.Initializer
import app.AppContext

class ArouterManagerInitializer : Initializer<Unit?> {
    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList<Class<out Initializer<*>?>?>()
    }

    override fun create(context: Context) {
        if (AppContext.isDebuggable()) {
            RouterFacade.openLog()
            RouterFacade.openDebug()
        }
        // An init failure is reported and printed rather than thrown, so app startup goes on.
        try {
            RouterFacade.init2(AppContext.application)
        } catch (e: java.lang.Exception) {
            ExceptionReporter.report(e)
            e.printStackTrace()
        }
    }
}
