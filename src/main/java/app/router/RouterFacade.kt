package app.router

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.widget.i_2
import androidx.fragment.app.x_2

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PathReplaceService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.facade.template.IProvider
import com.baidu.homework.common.net.core.HWNetwork
import com.syronix.baseutil.AntiSpam
import com.dradenor.lib.LibPreference
import com.dradenor.log.SLog
import com.dradenor.net.perf.HttpPerfMeter
import com.dradenor.net.perf.IHttpPerfCallback

import app.device.ProxyHolder
import app.analytics.DeliverEvents
import app.analytics.RouterLogger
import app.compat.MiscUtils
import app.core.TokenPreferences
import app.crypto.CipherPool
import web.MessageSendCoroutine
import app.config3.SecureConfig
import viewmodel.BindingUtils
import device.capability.CalendarProbe
import device.capability.CameraProbe
import device.capability.HeartRateProbe
import device.capability.PermissionCheck2
import location.NetworkProviderChecker
import navigation.InterceptorTask
import audio.MicrophoneProbe
import app.AppContext
import prefs.PrefUtil
import pool.BytePool
import args.RouteArgs
import routing.CoroutineLauncher
import routing.RouteRegistry
import exception.NoRouteException
import hook.ActivityHook
import configapi.ConfigFactory
import configapi.ConfigSpec
import configapi.RouterConfig
import configimpl.DefaultRouterConfig
import net.ResultListener
import net.DnsResolver
import lifecycle.LifecycleHook

import java.io.Serializable
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * 路由门面, 包装 Router 对象.
 */
class RouterFacade : ActivityHook, ConfigFactory, ResultListener,
    IHttpPerfCallback, PermissionCheck2, DnsResolver, LifecycleHook {
    fun logError(tag: String?, msg: String?) {
        // Output is written only while BindingUtils.logEnabled is true.
        if (BindingUtils.logEnabled) {
            Log.e(tag, msg)
        }
    }

    fun logErrorWithThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        if (BindingUtils.logEnabled) {
            Log.e(tag, msg, throwable)
        }
    }

    /**
     * Check permissions in a safe operation: The function will return false when the check has verified error.
     */
    override fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        var hasPermissions: Boolean
        for (permission: String in permissions) {
            try {
                hasPermissions = when (permission) {
                    Manifest.permission.READ_CALENDAR -> CalendarProbe(context).hasCalendar()
                    Manifest.permission.WRITE_CALENDAR -> BytePool(context).canWriteCalendar()
                    Manifest.permission.CAMERA -> CameraProbe(context).hasCamera()
                    Manifest.permission.ACCESS_COARSE_LOCATION -> NetworkProviderChecker(context).isNetworkLocationDisabled
                    Manifest.permission.ACCESS_FINE_LOCATION -> com.airbnb.lottie.c_2(context).a()
                    Manifest.permission.RECORD_AUDIO -> MicrophoneProbe(context).canRecord()
                    Manifest.permission.READ_PHONE_STATE -> ProxyHolder(context, 26).isPhoneDevice
                    Manifest.permission.BODY_SENSORS -> HeartRateProbe(context).hasHeartRateSensor()
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.PROCESS_OUTGOING_CALLS,
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_MMS,
                    Manifest.permission.RECEIVE_WAP_PUSH,
                    Manifest.permission.RECEIVE_SMS,
                        -> true
                    Manifest.permission.READ_EXTERNAL_STORAGE -> MessageSendCoroutine().isReadable()
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> MiscUtils().checkExternalStorageWritable()
                    // Permissions without a probe are treated as granted.
                    else -> true
                }
                // The first probe that reports false ends the loop. Later permissions are not
                // checked.
                if (!hasPermissions) {
                    return false
                }
            } catch (e: Throwable) {
                // A probe that throws counts as not granted. An empty permissions list returns
                // true.
                return false
            }
        }
        return true
    }

    override fun onResult(success: Boolean, httpPerfMeter: HttpPerfMeter) {
        var perfData: String? = httpPerfMeter.getPerfData("url")
        if (perfData != null) {
            // Strip query and fragment from the url.
            val queryIndex = perfData.indexOf("?")
            val fragmentIndex = perfData.indexOf("#")
            if (queryIndex >= 0 && fragmentIndex >= 0) {
                val stripped: String = perfData.substring(0, Math.min(queryIndex, fragmentIndex))
                if (!TextUtils.isEmpty(stripped)) {
                    perfData = stripped
                }
            } else if (queryIndex >= 0) {
                val stripped: String = perfData.substring(0, queryIndex)
                if (!TextUtils.isEmpty(stripped)) {
                    perfData = stripped
                }
            } else if (fragmentIndex >= 0) {
                val stripped: String = perfData.substring(0, fragmentIndex)
                if (!TextUtils.isEmpty(stripped)) {
                    perfData = stripped
                }
            }
        }
        SLog.w("HttpPerfDebug", "OkHttp request url = %s", perfData)
        if (!success) {
            SLog.w("HttpPerfDebug", "FailedRequest: %s, detail:%s", perfData, httpPerfMeter)
        }
    }

    @Throws(java.net.UnknownHostException::class)
    override fun lookup(hostname: String?): List<InetAddress> {
        if (hostname == null) {
            // A null hostname is reported as an unknown host rather than a null error.
            throw UnknownHostException("hostname == null")
        }
        return try {
            // An NPE from the system resolver is rethrown as UnknownHostException with the NPE as
            // its cause. Callers then handle a single exception type.
            listOf(*InetAddress.getAllByName(hostname))
        } catch (npe: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(npe)
            }
        }
    }

    override fun createConfig(configuration: ConfigSpec): RouterConfig {
        // The last argument is always false, whatever the ConfigSpec holds.
        return DefaultRouterConfig(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            false
        )
    }

    companion object {
        lateinit var logger: RouterLogger

        /**
         * The start of arouter.
         *
         * @param application Application object
         */
        @JvmStatic
        fun init2(application: Application) {
            if (!initialized) {
                logger = RouterCore.logger
                logger.info("ARouter::", "ARouter init start.")

                synchronized(
                    RouterCore::class.java,
                ) {
                    RouterCore.app = application

                    CoroutineLauncher.init(application, RouterCore.config)

                    logger.info("ARouter::", "ARouter init success!")
                    // ready and mainHandler are set under the RouterCore class lock, the same lock
                    // openDebug and openLog take. initialized is set only after this block exits.
                    RouterCore.ready = true
                    RouterCore.mainHandler = Handler(Looper.getMainLooper())
                }
                initialized = true

                // This block runs after initialized is set, because getInstance() throws while it
                // is false.
                if (initialized) {
                    getInstance()
                    RouterCore.getInstance()
                    var path: String = "/arouter/service/interceptor"
                    if (CoroutineLauncher.isEmptyText(path)) {
                        throw x_2("ARouter::Parameter is invalid!")
                    }
                    getInstance()
                    val replaceService: PathReplaceService? = findService(PathReplaceService::class.java) as PathReplaceService?
                    path = if (replaceService != null) {
                        replaceService.forString(path)
                    } else {
                        path
                    }
                    if (CoroutineLauncher.isEmptyText(path) || !path.startsWith("/")) {
                        throw x_2("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!")
                    }
                    var defaultGroup: String? = null
                    try {
                        // The default group is the text between the first and second '/'. For
                        // example, "/arouter/service/interceptor" gives "arouter". A path with no
                        // second '/', such as "/a", makes indexOf return -1 and substring throw.
                        // That exception is logged here, which leaves defaultGroup null, and the
                        // check below then throws.
                        val group: String = path.substring(1, path.indexOf("/", 1))
                        if (CoroutineLauncher.isEmptyText(group)) {
                            throw x_2("ARouter::Extract the default group failed! There's nothing between 2 '/'!")
                        }
                        defaultGroup = group
                    } catch (e: Exception) {
                        RouterCore.logger.warning(
                            "ARouter::", "Failed to extract default group! " + e.message
                        )
                    }
                    if (CoroutineLauncher.isEmptyText(path) || CoroutineLauncher.isEmptyText(defaultGroup)) {
                        throw x_2("ARouter::Parameter is invalid!")
                    }
                    // The interceptor service is fetched once here. navigate later reads it for
                    // every postcard that is not on the green channel.
                    RouterCore.interceptorService =
                        Postcard(path, defaultGroup!!).navigation() as InterceptorService?
                }
                RouterCore.logger.info("ARouter::", "ARouter init over.")
            }
        }

        @Volatile
        @JvmField
        var initialized = false

        /**
         * 判断是否显示开发者模式的Tips
         */
        @JvmStatic
        val isDebug: Boolean
            get() = shouldShowTips()

        private fun shouldShowTips(): Boolean {
            // Tips show in a debug environment, when the API host contains a fixed fragment, or
            // when HWNetwork enables them.
            return (AppContext.isDebugEnv()
                    || SecureConfig.apiHost.contains("suanshubang")
                    || HWNetwork.isEnableTips())
        }

        @JvmStatic
        fun getInstance(): RouterFacade {
            if (!initialized) {
                throw x_2("ARouter::Init::Invoke init(context) first!")
            } else {
                if (instance == null) {
                    // Double-checked locking. instance is volatile so a second thread never sees
                    // it half built.
                    synchronized(RouterFacade::class.java) { if (instance == null) instance = RouterFacade() }
                }
                return instance!!
            }
        }

        @Volatile
        @JvmField
        var instance: RouterFacade? = null

        @JvmStatic
        fun resolveMode(flags: Long): Int {
            // Tests only bit 61 (0x2000000000000000 is 1 shl 61). For example, flags
            // 0x2000000000000001 gives 2, and flags 0x1 gives 1. No other bit affects the result.
            return if (flags and 0x2000000000000000L != 0L) {
                2
            } else {
                1
            }
        }

        /**
         * Reads the route arguments from a bundle.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RouteArgs {
            // The class loader is set before any value is read, so nested parcelables unmarshal
            // with the RouteArgs loader.
            bundle.classLoader = RouteArgs::class.java.classLoader
            if (!bundle.containsKey("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) && !Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                throw UnsupportedOperationException(
                    Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A missing "bundle" key and a null "bundle" value both raise
            // IllegalArgumentException.
            val argBundle = bundle.get("bundle") as Bundle?
                ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            // A missing "url" key gives "". A key present with a null value gives null.
            val url = if (bundle.containsKey("url")) bundle.getString("url") else ""
            return RouteArgs(argBundle, url)
        }

        /**
         * Looks up a provider by its class name, then by its simple name.
         */
        @JvmStatic
        fun findService(service: Class<*>): IProvider? {
            RouterCore.getInstance()
            var provider: IProvider? = null
            try {
                // The fully qualified class name is looked up first, then the simple name. Only
                // NoRouteException is caught and turns into a null result. Any other exception
                // reaches the caller.
                val meta = RouteRegistry.providersIndex[service.name] as RouteMeta?
                var postcard: Postcard? = if (meta == null) {
                    null
                } else {
                    Postcard(meta.path, meta.group)
                }
                if (postcard == null) {
                    val simpleMeta = RouteRegistry.providersIndex[service.simpleName] as RouteMeta?
                    postcard = if (simpleMeta == null) {
                        null
                    } else {
                        Postcard(simpleMeta.path, simpleMeta.group)
                    }
                }
                if (postcard != null) {
                    // Providers are always bound to the application context, never to a caller's
                    // context.
                    postcard.setContext(RouterCore.app)
                    CoroutineLauncher.route(postcard)
                    provider = postcard.provider
                }
            } catch (ex: NoRouteException) {
                RouterCore.logger.warning("ARouter::", ex.message)
            }
            return provider
        }

        /**
         * 供导航类使用
         *
         * @param context    上下文
         * @param postcard   路由信息
         * @param flags      传给后续导航的参数
         * @param callback   导航回调
         * @return 导航结果
         */
        @JvmStatic
        fun navigate(
            context: Context?,
            postcard: Postcard,
            flags: Int,
            callback: NavigationCallback?): Any? {
            val router = RouterCore.getInstance()
            getInstance()
            val pretreatmentService = findService(PretreatmentService::class.java) as PretreatmentService?
            if (pretreatmentService != null && !pretreatmentService.onPretreatment(
                    context, postcard
                )
            ) {
                // Pretreatment failed, navigation canceled.
                return null
            }

            // Set context to postcard.
            postcard.setContext(context ?: RouterCore.app)

            try {
                CoroutineLauncher.route(postcard)
            } catch (ex: NoRouteException) {
                RouterCore.logger.warning("ARouter::", ex.message)
                if (RouterCore.debug) {
                    RouterCore.post(i_2(23, router, postcard))
                }

                // Pass for app that need
                if (callback != null) {
                    callback.onLost(postcard)
                    return null
                }

                // No callback for active invoke.
                getInstance()
                val degradeService = findService(DegradeService::class.java) as DegradeService?
                degradeService?.onLost(context, postcard)
                return null
            }

            // 走到这里, 说明调用成功, 回调返回.
            callback?.onFound(postcard)

            // On the green channel, interceptors are skipped and the result of navigateDirect is
            // returned. Otherwise navigation continues inside InterceptorTask, and this call
            // returns null.
            if (!postcard.isGreenChannel) {
                val interceptorService: InterceptorService = RouterCore.interceptorService
                interceptorService.doInterceptions(
                    postcard,
                    InterceptorTask(
                        flags, postcard, callback, router
                    )
                )
            } else { // Return postcard, and route immediately
                return router.navigateDirect(postcard, flags, callback)
            }
            return null
        }

        /**
         * 输出DEBUG日志
         */
        @JvmStatic
        @Synchronized
        fun openDebug() {
            // Takes the RouterCore class lock in addition to @Synchronized, so the flag is not set
            // while init2 holds that lock.
            synchronized(
                RouterCore::class.java,
            ) {
                RouterCore.debug = true
                RouterCore.logger.info("ARouter::", "ARouter openDebug")
            }

        }

        /**
         * 输出LOG日志
         */
        @JvmStatic
        @Synchronized
        fun openLog() {
            synchronized(
                RouterCore::class.java,
            ) {
                RouterLogger.showLog = true
                RouterCore.logger.info("ARouter::", "ARouter openLog")
            }

        }

        /**
         * 清除反作弊token
         */
        @JvmStatic
        fun resetAntispam() {
            val TAG = "AntispamManagerInitializer"
            // Steps run in order. An exception in an early step skips the later ones, then is
            // logged and reported as RESET_KEY_FAILED.
            try {
                // Uses time since boot, not wall-clock time, so changing the device clock does not
                // affect the value passed in.
                val sNow = SystemClock.elapsedRealtime()
                AntiSpam.resetAntispam(sNow)
                val pool = CipherPool.instance
                // The key is cleared under the pool's own lock, so no reader sees it mid-change.
                synchronized(pool.lock) {
                    pool.rc4Key = null
                }
                // Both signs are blanked with "" rather than removed.
                PrefUtil.setString(LibPreference.KEY_ANTISPAM_SIGN_A, "")
                PrefUtil.setString(LibPreference.KEY_ANTISPAM_SIGN_B, "")
                TokenPreferences.clearToken()
            } catch (e: Exception) {
                val message = e.message.toString()
                Log.e(TAG, message)
                DeliverEvents.logNlogStatEvent("RESET_KEY_FAILED", "msg", message)
            }

        }
    }
}
