/*
 * Starts analytics at launch. It makes sure AppContext has an adid, initializes the statistics and
 * tracker libraries, and installs the statistics proxy. It then sets global properties for adid,
 * session id and cuuid, posts a location request, and queues StatsTask on the IO pool. The adid
 * has to be resolved before Statistics.init, which receives it.
 */
package com.gardera.quizai.lib_homework.tasks

import android.content.Context
import android.text.TextUtils
import app.router.RouterFacade
import androidx.startup.Initializer
import com.baidu.homework.base.StatisticsProxyImpl
import com.baidu.homework.common.net.Net
import com.baidu.homework.common.statistics.CommonStatistics
import com.gardera.quizai.lib_homework.model.LocationReq
import com.gardera.quizai.utils.DeviceIdHelper
import com.dradenor.adid.ADidHelper
import com.dradenor.doraemon.tracker.ZybTracker
import com.dradenor.nlog.statistics.Statistics
import app.AppContext
import executor.ThreadPools
import inittasks.PostErrorListener
import inittasks.PostSuccessListener
import inittasks.StatsTask

class StatisticsManagerInitializer : Initializer<Unit?> {
    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList<Class<out Initializer<*>?>?>()
    }

    override fun create(context: Context) {
        // 统计工具初始化
        val application = AppContext.application
        val routerFacade = RouterFacade()
        // Double-checked locking: the outer check skips the lock once adid is set, and the inner
        // check stops two threads that both saw it empty from each fetching it.
        if (TextUtils.isEmpty(AppContext.adid)) {
            synchronized(AppContext.adidLock) {
                if (TextUtils.isEmpty(AppContext.adid)) {
                    AppContext.adid = ADidHelper.getADid(AppContext.application)
                }
            }
        }
        Statistics.init(application, routerFacade, AppContext.adid)
        ZybTracker.init(application, routerFacade)
        CommonStatistics.statisticsProxy = StatisticsProxyImpl()

        Statistics.setGlobalProperties("adid", ADidHelper.getADid(AppContext.application))
        Statistics.setGlobalProperties("appSessionId", SESSION_ID)
        Statistics.setGlobalProperties("cuuid", DeviceIdHelper.getCuuid())
        Net.post(
            AppContext.application,
            LocationReq.Input.buildInput(),
            PostSuccessListener(),
            PostErrorListener()
        )
        ThreadPools.IO.execute(StatsTask())
    }

    companion object {
        @JvmField
        val SESSION_ID: String = System.currentTimeMillis().toString() + ""

        @JvmField
        val EMPTY_ARGS = arrayOf<String>("")
    }
}
