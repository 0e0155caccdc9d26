/*
 * Bundles unrelated helper roles in one class whose instances are built per role and told apart by
 * the kind field, which picks the weak-listener variant returned by create. Switch queries read
 * shared holders, DeviceShared.holder or ConfigProvider.state, and treat missing entries or a
 * not-ready state as off. The companion offers static utilities for navigation back-stack entries,
 * start destinations and argument type inference, lifecycle dispatch through a tagged report
 * fragment, capped inner-error reporting and Room trigger names. injectReportFragment must run for
 * an activity before getReportFragment, whose cast fails when the tagged fragment is absent.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.databinding.CreateWeakListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.WeakListener
import androidx.databinding.b0_2
import androidx.databinding.z_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.p0_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.NavViewModelStoreProvider
import bindings.BindingUtils
import com.apm.insight.ConfigSwitchSource
import com.apm.insight.InsightRuntime
import com.bytedance.apm.config.SlardarConfigManagerImpl
import config.ConfigProvider
import app.device.DeviceShared
import features.FeatureSwitchSource
import http.ResponseBuilder
import logging.LogUtils
import messages.MessageHolder
import network.HttpInterceptor
import network.HttpResponse2
import reporting.ErrorReporter
import util.SequenceUtils
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.util.HashMap
import java.util.UUID

class NavigationHelper : CreateWeakListener, p1.e_2, HttpInterceptor, FeatureSwitchSource, ConfigSwitchSource {
    /**
     * Read by create, where 3 chooses the b0_2 listener and every other value the z_2 one; the
     * no-argument constructor sets 24.
     */
    @JvmField
    var kind: Int

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 28 touches the shared BindingUtils flag; the inner check makes it a one-way
        // set, so later kind-28 instances leave it true.
        if (kind == 28) {
            if (!BindingUtils.initialized) {
                BindingUtils.initialized = true
            }
        }
    }

    // Kinds without a variant of their own fall back to kind 1; the second argument is ignored.
    constructor(kind: Int, extra: Int) : this(
        if (kind == 2 || kind in 7..15 || kind in 17..21) kind else 1, null
    )

    /**
     * Reached by the two-Int constructor with a null tag; the tag is never stored.
     */
    constructor(kind: Int, tag: Any?) {
        this.kind = kind
    }

    constructor() {
        kind = 24
    }

    override fun create(
        target: ViewDataBinding?, localFieldId: Int, referenceQueue: ReferenceQueue<ViewDataBinding>?
    ): WeakListener<*>? {
        // Any kind other than 3, including the default 24, takes the z_2 branch.
        return when (kind) {
            3 -> b0_2(target, localFieldId, referenceQueue).n
            else -> z_2(target, localFieldId, referenceQueue).u as WeakListener<*>
        }
    }

    /**
     * @return true if the switch is on or the config value for [configKey] is 1
     */
    override fun isFeatureEnabled(switchName: String?, configKey: String?): Boolean {
        val holder = DeviceShared.holder
        // A missing key gives null and reads as off; a non-Boolean value under this name makes the
        // cast throw.
        val enabled = holder.switches[switchName] as Boolean?
        val configEnabled = holder.config != null && holder.config.optInt(configKey) == 1
        // Groups as (enabled != null && enabled) || configEnabled, so either source alone turns
        // the feature on; example: switch absent and config value 1 gives true.
        return enabled != null && enabled || configEnabled
    }

    /**
     * Unlike isFeatureEnabled, only the switches map is consulted, and absent keys read as false.
     */
    override fun isSwitchOn(switchName: String?): Boolean {
        val switches = DeviceShared.holder.switches
        val enabled = switches[switchName] as Boolean?
        return enabled != null && enabled
    }

    /**
     * Same null-as-false rule, applied to the separate flags map.
     */
    override fun isFlagEnabled(flagName: String?): Boolean {
        val flags = DeviceShared.holder.flags
        val enabled = flags[flagName] as Boolean?
        return enabled != null && enabled
    }

    override fun fetchResponse(url: String?, body: ByteArray?, headers: Map<*, *>?): HttpResponse2? {
        // headers must be a HashMap or null, otherwise the cast throws.
        val data: String = ResponseBuilder.build(url, headers as HashMap<*, *>?, body)
        val responseBody = data.toByteArray()
        // The status is fixed at 200 whatever build returns, and the body is the UTF-8 bytes of
        // that string.
        return HttpResponse2(200, responseBody)
    }

    override fun e() {}

    /**
     * Only codes 6, 7 and 8 are logged, at error level with data as the throwable; for those codes
     * data must be a Throwable or null or the cast throws.
     */
    override fun f(resultCode: Int, data: Any?) {
        var resultName = ""
        when (resultCode) {
            RESULT_INSTALL_SUCCESS -> resultName = "RESULT_INSTALL_SUCCESS"
            RESULT_ALREADY_INSTALLED -> resultName = "RESULT_ALREADY_INSTALLED"
            RESULT_UNSUPPORTED_ART_VERSION -> resultName = "RESULT_UNSUPPORTED_ART_VERSION"
            RESULT_NOT_WRITABLE -> resultName = "RESULT_NOT_WRITABLE"
            RESULT_DESIRED_FORMAT_UNSUPPORTED -> resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            RESULT_BASELINE_PROFILE_NOT_FOUND -> resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            RESULT_IO_EXCEPTION -> resultName = "RESULT_IO_EXCEPTION"
            RESULT_PARSE_EXCEPTION -> resultName = "RESULT_PARSE_EXCEPTION"
            RESULT_INSTALL_SKIP_FILE_SUCCESS -> resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            RESULT_DELETE_SKIP_FILE_SUCCESS -> resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> {}
        }
        if (resultCode == RESULT_BASELINE_PROFILE_NOT_FOUND || resultCode == RESULT_IO_EXCEPTION || resultCode == RESULT_PARSE_EXCEPTION) {
            Log.e(TAG, resultName, data as Throwable?)
        }
    }

    fun reportEnsureNotReached(failMsg: String?) {
        // Nothing is logged unless the runtime config enables ensure checks; the stack trace, 5
        // and tag are passed through to LogUtils unchanged.
        if (InsightRuntime.config.isEnsureEnable()) {
            LogUtils.log(Thread.currentThread().stackTrace, 5, failMsg, "EnsureNotReachHere", null)
        }
    }

    /**
     * c1 must be a MessageHolder and c2 a Runnable, each possibly null, or the casts throw.
     */
    fun isSameCallback(c1: Any?, c2: Any?): Boolean {
        val msg1 = c1 as MessageHolder?
        val callback2 = c2 as Runnable?
        // A null callback only matches a missing message or a message without a callback.
        return if (callback2 == null) {
            !(msg1 != null && msg1.message != null && msg1.message.callback != null)
        } else {
            (msg1 != null && msg1.message != null && callback2.equals(msg1.message.callback))
        }
    }

    override fun get() {}

    /**
     * Each config-backed switch here returns false until the shared state reports ready and holds
     * a config manager, so calls made before that read as off.
     */
    override fun isMetricEnabled(metricType: String?): Boolean {
        val state = ConfigProvider.state
        if (state.ready) {
            val configManager: SlardarConfigManagerImpl? = state.configManager
            if (configManager != null) {
                return configManager.getMetricTypeSwitch(metricType)
            }
        }
        return false
    }

    /**
     * Same ready and manager guard as isMetricEnabled, delegating to the log-type switch.
     */
    override fun getLogTypeSwitch(logType: String?): Boolean {
        val state = ConfigProvider.state
        if (state.ready) {
            val configManager: SlardarConfigManagerImpl? = state.configManager
            if (configManager != null) {
                return configManager.getLogTypeSwitch(logType)
            }
        }
        return false
    }

    /**
     * Same guard again, delegating to the per-service switch.
     */
    override fun getServiceSwitch(serviceName: String?): Boolean {
        val state = ConfigProvider.state
        if (state.ready) {
            val configManager: SlardarConfigManagerImpl? = state.configManager
            if (configManager != null) {
                return configManager.getServiceSwitch(serviceName)
            }
        }
        return false
    }

    companion object {
        private const val TAG = "ProfileInstaller"
        private const val REPORT_FRAGMENT_TAG = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"

        private const val RESULT_INSTALL_SUCCESS = 1
        private const val RESULT_ALREADY_INSTALLED = 2
        private const val RESULT_UNSUPPORTED_ART_VERSION = 3
        private const val RESULT_NOT_WRITABLE = 4
        private const val RESULT_DESIRED_FORMAT_UNSUPPORTED = 5
        private const val RESULT_BASELINE_PROFILE_NOT_FOUND = 6
        private const val RESULT_IO_EXCEPTION = 7
        private const val RESULT_PARSE_EXCEPTION = 8
        private const val RESULT_INSTALL_SKIP_FILE_SUCCESS = 10
        private const val RESULT_DELETE_SKIP_FILE_SUCCESS = 11

        @JvmField
        var sNavigationHelper: NavigationHelper? = null

        @JvmStatic
        fun reportInnerError(msg: String?, e: Throwable?) {
            // Nothing is counted until the runtime instance exists.
            if (InsightRuntime.instance != null) {
                // At most `limit` inner errors (5 by default) are reported.
                if (ErrorReporter.limit == -1) {
                    ErrorReporter.limit = 5
                }
                // The count rises even when reporting is disabled, so disabled calls still use up
                // the quota; with limit 5 the sixth call finds count 5 and does nothing.
                var count = ErrorReporter.count
                if (count < ErrorReporter.limit) {
                    count++
                    ErrorReporter.count = count
                    if (ErrorReporter.enabled) {
                        ErrorReporter.reporter().reportCustomErr(msg, "INNER", e)
                    }
                }
            }
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // Each entry gets a fresh random UUID string as its id, so entries for the same
            // destination are still told apart.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Only activities whose lifecycle is a LifecycleRegistry are driven; any other
            // activity is skipped without error.
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        @JvmStatic
        fun findStartDestination(graph: NavGraph): NavDestination {
            // Passing true lets findNode look in parent graphs as well as this one.
            val startNode = graph.findNode(graph.startDestinationId, true)
            // Follows nested graphs to their start destinations and keeps the deepest one.
            val destinations = SequenceUtils.generate({ destination: NavDestination ->
                if (destination is NavGraph) destination.findNode(destination.startDestinationId, true) else null
            }, startNode)
            // Example: graph A starts at nested graph B, which starts at fragment C; the sequence
            // yields B then C, and C is returned.
            return destinations.last() as NavDestination
        }

        @JvmStatic
        fun getReportFragment(activity: Activity): p0_2 {
            // The cast fails when no fragment carries the tag, so injectReportFragment must have
            // run for this activity first.
            return activity.fragmentManager.findFragmentByTag(REPORT_FRAGMENT_TAG) as p0_2
        }

        @JvmStatic
        fun getTriggerName(tableName: String, triggerType: String): String {
            // The backticks quote the name for SQL; example: table user and type INSERT gives
            // `room_table_modification_trigger_user_INSERT` with backticks.
            return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }

        /**
         * Tries types from narrowest to widest and returns the first whose parseValue accepts the
         * string: "42" gives Int, "5000000000" overflows Int and gives Long, "1.5" gives Float,
         * "true" gives Bool, anything else String.
         */
        @JvmStatic
        fun inferFromValue(value: String): h1.o0_2 {
            try {
                val intType = NavType.IntType
                intType.parseValue(value)
                return intType
            } catch (e1: IllegalArgumentException) {
                try {
                    val longType = NavType.LongType
                    longType.parseValue(value)
                    return longType
                } catch (e2: IllegalArgumentException) {
                    try {
                        val floatType = NavType.FloatType
                        floatType.parseValue(value)
                        return floatType
                    } catch (e3: IllegalArgumentException) {
                        try {
                            val boolType = NavType.BoolType
                            boolType.parseValue(value)
                            return boolType
                        } catch (e4: IllegalArgumentException) {
                            return NavType.StringType
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun inferFromValueType(value: Any?): NavType<*> {
            val type: NavType<*>
            // Primitive values and their primitive arrays are matched first; Kotlin Int and
            // IntArray box to Integer and int[] respectively, so each check is distinct.
            if (value is Int) {
                type = NavType.IntType
            } else if (value is IntArray) {
                type = NavType.IntArrayType
            } else if (value is Long) {
                type = NavType.LongType
            } else if (value is LongArray) {
                type = NavType.LongArrayType
            } else if (value is Float) {
                type = NavType.FloatType
            } else if (value is FloatArray) {
                type = NavType.FloatArrayType
            } else if (value is Boolean) {
                type = NavType.BoolType
            } else if (value is BooleanArray) {
                type = NavType.BoolArrayType
            } else if (value !is String && value != null) {
                if (value is Array<*> && value.isArrayOf<String>()) {
                    type = NavType.StringArrayType
                } else {
                    // Parcelable arrays are tested before Serializable arrays, so a component type
                    // implementing both yields ParcelableArrayType.
                    if (value.javaClass.isArray) {
                        val componentType = value.javaClass.componentType!!
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            return NavType.ParcelableArrayType(value.javaClass.componentType as Class<Parcelable>)
                        }
                    }
                    if (value.javaClass.isArray) {
                        val componentType = value.javaClass.componentType!!
                        if (Serializable::class.java.isAssignableFrom(componentType)) {
                            return NavType.SerializableArrayType(value.javaClass.componentType as Class<Serializable>)
                        }
                    }
                    // Parcelable is tested before Enum and Enum before Serializable; enums are
                    // Serializable too, so this order keeps them as EnumType.
                    if (value is Parcelable) {
                        type = NavType.ParcelableType(value.javaClass as Class<Parcelable>)
                    } else if (value is Enum<*>) {
                        type = NavType.EnumType(value.javaClass as Class<Enum<*>>)
                    } else {
                        // Example: a plain Object instance reaches here and throws
                        // IllegalArgumentException naming its class.
                        if (value !is Serializable) {
                            throw IllegalArgumentException(
                                "Object of type " + value.javaClass.name + " is not supported for navigation arguments."
                            )
                        }
                        type = NavType.SerializableType(value.javaClass as Class<Serializable>)
                    }
                }
            } else {
                type = NavType.StringType
            }
            return type
        }

        @JvmStatic
        fun injectReportFragment(activity: Activity) {
            // On API 29 and later an extra callbacks object is registered on the activity; the
            // fragment below is added on every level.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(androidx.lifecycle.o0_2())
            }
            val fragmentManager = activity.fragmentManager
            // The tag check keeps one report fragment per activity; executePendingTransactions
            // runs the commit at once, so getReportFragment can find it right after.
            if (fragmentManager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
                fragmentManager.beginTransaction().add(p0_2(0), REPORT_FRAGMENT_TAG).commit()
                fragmentManager.executePendingTransactions()
            }
        }

        @JvmStatic
        fun minState(state1: Lifecycle.State, state2: Lifecycle.State?): Lifecycle.State {
            // Lifecycle.State orders DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so
            // this returns the lower of the two, and a null state2 yields state1; example: RESUMED
            // and CREATED gives CREATED.
            return if (state2 != null && state2 < state1) state2 else state1
        }
    }
}
