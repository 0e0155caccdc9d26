/*
 * Sets up the hybrid WebView SDK at startup. The SDK is first given a KaTeX resource delegate. A
 * config is then built with the hybrid layer enabled, a base path, a resource loader and offline
 * mode, and is stored together with a web adapter on the HybridGlobal runtime. The plugin manager
 * is initialized last. Any Throwable is caught and printed, so this step never stops startup.
 */
package com.gardera.quizai.lib_homework.tasks

import android.content.Context
import app.device2.DeviceUtils
import androidx.startup.Initializer
import web.HybridWebAdapter
import web.HybridResourceLoader
import app.web.KatexResourceDelegate
import hybrid.HybridConfig
import hybrid.HybridConfigBuilder
import hybrid.HybridGlobal
import com.syronix.hybrid.HybridWebViewSdk
import com.syronix.hybrid.plugin.HybridPluginManager
import com.syronix.hybrid.plugin.exception.PluginLoadException
import app.tasks.Logger2
import app.AppContext

class HybridManagerInitializer : Initializer<Unit?> {
    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList<Class<out Initializer<*>?>?>()
    }

    override fun create(context: Context) {
        try {
            HybridWebViewSdk.init(KatexResourceDelegate())

            val hybridGlobal = HybridGlobal.runtime

            val builder = HybridConfigBuilder()
            builder.enabled = true
            builder.basePath = "/static/hy"
            builder.resourceLoader = HybridResourceLoader()
            builder.offlineEnabled = true
            val config = HybridConfig(builder)
            val mContext: Context = AppContext.application
            val hybridAdapter = HybridWebAdapter()

            Logger2.d("ShellHybridAdapter")
            hybridGlobal.v = config
            hybridGlobal.u = hybridAdapter

            // The inner catch means a PluginLoadException leaves the config and adapter that were
            // already stored in place.
            try {
                HybridPluginManager.getInstance().init(DeviceUtils.application)
            } catch (e: PluginLoadException) {
                e.printStackTrace()
            }

        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
