/*
 * Drives a handler-thread class from a dynamic module, loading it by name through reflection at
 * runtime. Each method first checks through AISplitInstallManagerWrapper that the module is
 * installed and does nothing otherwise. initAIThread creates the instance, calls its initAIThread
 * with the given name and reads its checkMsgHandler field. quitHandlerThread acts only on the
 * instance saved by a successful initAIThread. Reflection errors are logged or silently swallowed
 * rather than thrown.
 */
package com.gardera.quizai.utils.splitinstallmanager.ai

import android.os.Handler
import android.util.Log
import java.lang.reflect.Method

class SearchAIHandlerThreadWrapper {

    /**
     * Instance created by initAIThread; stays null until that call succeeds, and quitHandlerThread
     * then does nothing.
     */
    var searchAIHandlerThread: Any? = null
    var initAIThreadMethod: Method? = null
    var checkMsgHandler: Handler? = null

    fun initAIThread(name: String) {
        if (AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
            try {
                var clazz = Class.forName("com.homework.searchai.ui.helper.SearchAIHandlerThread")
                this.searchAIHandlerThread = clazz.newInstance()
                this.initAIThreadMethod = clazz.getDeclaredMethod("initAIThread", String::class.java)
                this.initAIThreadMethod?.setAccessible(true)
                this.initAIThreadMethod?.invoke(this.searchAIHandlerThread, name)

                val checkMsgHandler = clazz.getDeclaredField("checkMsgHandler").apply {
                    isAccessible = true
                }
                // The safe cast leaves the property null if the field holds something other than a
                // Handler.
                this.checkMsgHandler = (checkMsgHandler.get(this.searchAIHandlerThread) as? Handler)
                Log.e("SearchWrapper", "initAIThread:=========== ")
            } catch (e: Exception) {
                Log.e("SearchWrapper", "initAIThread:Exception ->${e} ")
            }
        }
    }

    fun quitHandlerThread() {
        if (AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
            kotlin.runCatching {
                var clazz = Class.forName("com.homework.searchai.ui.helper.SearchAIHandlerThread")
                // Returns only from the runCatching lambda, so no quit call is made before an
                // instance exists.
                val handlerThread = this.searchAIHandlerThread ?: return@runCatching
                // Reuses this property for the quit method, so afterwards it no longer holds
                // initAIThread.
                this.initAIThreadMethod = clazz.getDeclaredMethod("quitHandlerThread")
                this.initAIThreadMethod?.setAccessible(true)
                this.initAIThreadMethod?.invoke(handlerThread)
                Log.e("SearchWrapper", "quitHandlerThread:=========== ")
            }
        }
    }
}
