/*
 * Bundles several callbacks behind one ARouter-backed singleton: it filters debug logging, checks
 * permissions, logs HTTP performance results with trimmed URLs, resolves DNS for OkHttp, builds
 * framework SQLite helpers, and wraps ARouter navigation and service lookup. Static setup lives in
 * the companion object, and init2 must run first: it initializes ARouter, caches its logger and
 * sets the initialized flag that getInstance checks before lazily creating the shared instance.
 * Route arguments are read from a Bundle into RouteArgs, and resetAntispam clears the anti-spam
 * state held in AntiSpam, CipherPool, KeyValueStore and TokenPreferences.
 */
package app.router

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.common.net.core.HWNetwork
import com.syronix.baseutil.AntiSpam
import com.dradenor.lib.LibPreference
import com.dradenor.log.SLog
import com.dradenor.net.perf.HttpPerfMeter
import com.dradenor.net.perf.IHttpPerfCallback
import com.yanzhenjie.permission.checker.StrictChecker

import app.analytics.DeliverEvents
import app.core.TokenPreferences
import app.crypto.CipherPool
import app.config3.SecureConfig
import viewmodel.BindingUtils
import device.capability.PermissionCheck
import app.AppContext
import app.storage.KeyValueStore
import args.RouteArgs
import hook.ActivityHook
import app.config3.ResultListener
import lifecycle.LifecycleHook
import okhttp3.Dns

import java.io.Serializable
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * 路由门面, 包装 Router 对象.
 */
class RouterFacade : ActivityHook, SupportSQLiteOpenHelper.Factory, ResultListener,
    IHttpPerfCallback, PermissionCheck, Dns, LifecycleHook {
    /**
     * Writes to Logcat only while BindingUtils.logEnabled is true; otherwise the message is
     * dropped.
     */
    fun logError(tag: String?, msg: String?) {
        if (BindingUtils.logEnabled) {
            Log.e(tag, msg)
        }
    }

    /**
     * Same gate as logError, but the throwable's stack trace is also logged.
     */
    fun logErrorWithThrowable(tag: String?, msg: String?, throwable: Throwable?) {
        if (BindingUtils.logEnabled) {
            Log.e(tag, msg, throwable)
        }
    }

    /**
     * Check permissions in a safe operation: The function will return false when the check has verified error.
     */
    override fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        return StrictChecker().hasPermission(context, *permissions)
    }

    /**
     * The "url" entry of the meter is logged without its query or fragment, so the log shows the
     * endpoint rather than its parameters.
     */
    override fun onResult(success: Boolean, httpPerfMeter: HttpPerfMeter) {
        var perfData: String? = httpPerfMeter.getPerfData("url")
        if (perfData != null) {
            // Strip query and fragment from the url.
            val queryIndex = perfData.indexOf("?")
            val fragmentIndex = perfData.indexOf("#")
            if (queryIndex >= 0 && fragmentIndex >= 0) {
                val stripped: String = perfData.substring(0, Math.min(queryIndex, fragmentIndex))
                // A URL that starts with '?' or '#' would strip to an empty string, so the full
                // value is kept instead.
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
        // Failed requests get a second line that also prints the meter itself.
        if (!success) {
            SLog.w("HttpPerfDebug", "FailedRequest: %s, detail:%s", perfData, httpPerfMeter)
        }
    }

    @Throws(java.net.UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        if (hostname == null) {
            throw UnknownHostException("hostname == null")
        }
        // InetAddress.getAllByName returns an array, which is spread into a List to match the
        // okhttp3.Dns return type.
        return try {
            listOf(*InetAddress.getAllByName(hostname))
        } catch (npe: NullPointerException) {
            // A NullPointerException from the system resolver is rethrown as UnknownHostException
            // with the original as its cause, so callers only need to handle the exception type
            // the Dns contract declares.
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(npe)
            }
        }
    }

    /**
     * Copies the context, name, callback and no-backup setting from the given configuration into a
     * new one, then hands it to the framework SQLite factory.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The last argument is always false, whatever the Configuration holds.
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration(
                configuration.context,
                configuration.name,
                configuration.callback,
                configuration.useNoBackupDirectory,
                false
            )
        )
    }

    companion object {
        /**
         * Assigned only in init2; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var logger: ILogger

        /**
         * The start of arouter.
         *
         * @param application Application object
         */
        @JvmStatic
        fun init2(application: Application) {
            // Once initialized is true, later calls skip ARouter.init and keep the logger from the
            // first call.
            if (!initialized) {
                ARouter.init(application)
                logger = ARouter.logger
                initialized = true
            }
        }

        /**
         * Volatile so that a thread calling getInstance sees the flag that init2 set on another
         * thread.
         */
        @Volatile
        @JvmField
        var initialized = false

        /**
         * 判断是否显示开发者模式的Tips
         */
        @JvmStatic
        val isDebug: Boolean
            get() = shouldShowTips()

        /**
         * Recomputed on every read of isDebug, so a change in the environment, the configured host
         * or the network tips setting shows up right away.
         */
        private fun shouldShowTips(): Boolean {
            return (AppContext.isDebugEnv()
                    || SecureConfig.host.contains("suanshubang")
                    || HWNetwork.isEnableTips())
        }

        @JvmStatic
        fun getInstance(): RouterFacade {
            // Calling getInstance before init2 fails here rather than returning an object built on
            // an uninitialized router.
            if (!initialized) {
                throw InitException("ARouter::Init::Invoke init(context) first!")
            } else {
                // Double-checked creation: the unlocked check avoids locking once the instance
                // exists, and the second check inside the lock stops two threads that both saw
                // null from building two instances.
                if (instance == null) {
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
            // Only bit 61 of flags is tested: 0x2000000000000000 or any value with that bit set
            // yields 2, and 0 or 0x1 yields 1.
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
            // The class loader is set before any read so that values inside the bundle are
            // unparcelled with the loader that knows RouteArgs.
            bundle.classLoader = RouteArgs::class.java.classLoader
            if (!bundle.containsKey("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Bundle::class.java) && !Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                throw UnsupportedOperationException(
                    Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The "bundle" key is required and must hold a non-null Bundle; each failure case
            // throws IllegalArgumentException.
            val argBundle = bundle.get("bundle") as Bundle?
                ?: throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            // A missing "url" key becomes an empty string, while a key that is present but mapped
            // to null passes null through.
            val url = if (bundle.containsKey("url")) bundle.getString("url") else ""
            return RouteArgs(argBundle, url)
        }

        /**
         * Looks up a provider by its class name, then by its simple name.
         */
        @JvmStatic
        fun findService(service: Class<*>): IProvider? {
            // Delegates to ARouter's lookup by class and casts the result, so a route that cannot
            // be found yields null.
            return ARouter.getInstance().navigation(service) as IProvider?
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
            // Passes straight through to ARouter; the return value is whatever ARouter's
            // navigation produces for this postcard.
            return ARouter.getInstance().navigation(context, postcard, flags, callback)
        }

        /**
         * 输出DEBUG日志
         */
        @JvmStatic
        @Synchronized
        fun openDebug() {
            // Synchronized on the companion object, so openDebug and openLog never run at the same
            // time.
            ARouter.openDebug()
        }

        /**
         * 输出LOG日志
         */
        @JvmStatic
        @Synchronized
        fun openLog() {
            ARouter.openLog()
        }

        /**
         * 清除反作弊token
         */
        @JvmStatic
        fun resetAntispam() {
            val TAG = "AntispamManagerInitializer"
            try {
                val sNow = SystemClock.elapsedRealtime()
                // The current elapsed-realtime value is passed in so AntiSpam can record when the
                // reset happened.
                AntiSpam.resetAntispam(sNow)
                val pool = CipherPool.instance
                // The RC4 key is cleared while holding the pool's own lock, so code that uses the
                // pool under that same lock never sees the key change halfway through its work.
                synchronized(pool.poolLock) {
                    pool.rc4Key = null
                }
                // Both stored signatures are overwritten with empty strings and the token is
                // cleared, so nothing from the old anti-spam session is left on disk.
                KeyValueStore.putString(LibPreference.KEY_ANTISPAM_SIGN_A, "")
                KeyValueStore.putString(LibPreference.KEY_ANTISPAM_SIGN_B, "")
                TokenPreferences.clearToken()
            } catch (e: Exception) {
                // A null exception message becomes the text "null", so both the log line and the
                // RESET_KEY_FAILED event always carry a string.
                val message = e.message.toString()
                Log.e(TAG, message)
                DeliverEvents.logNlogStatEvent("RESET_KEY_FAILED", "msg", message)
            }

        }
    }
}
