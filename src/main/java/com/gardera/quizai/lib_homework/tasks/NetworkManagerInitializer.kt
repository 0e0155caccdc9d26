/*
 * Sets up networking after the router initializer. Only the first call, guarded by
 * DeviceParams.initialized, wires HTTP performance tracking and a session config, while Net.init
 * runs on every call with freshly built params.
 */
package com.gardera.quizai.lib_homework.tasks

import android.content.Context
import app.device3.DeviceParams
import app.device3.SessionConfig
import app.router.RouterFacade
import androidx.startup.Initializer
import com.baidu.homework.common.net.Net
import com.dradenor.log.SLog
import com.dradenor.net.perf.HttpPerfManager
import http.HttpConfig

class NetworkManagerInitializer : Initializer<Unit?> {
    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return listOf<Class<out Initializer<*>?>?>(ArouterManagerInitializer::class.java)
    }

    override fun create(context: Context) {
        if (!DeviceParams.initialized) {
            // The flag is set before the setup steps, so if one of them fails, a later call does
            // not retry it.
            DeviceParams.initialized = true

            SLog.i("HttpPerfDebug", "OkHttp HttpPerfManager.init")
            HttpPerfManager.getInstance().init(
                DeviceParams.urlPatterns,
                DeviceParams.urlReplacements,
                RouterFacade()
            )


            HttpConfig.sessionConfig = SessionConfig()
        }
        Net.init(context, DeviceParams.buildParams())
    }
}
