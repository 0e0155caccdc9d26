/*
 * One configuration object implements many callback and settings interfaces at once. The
 * constructor's kind picks the behaviour in the members that branch on it: level, matches and b.
 * Most other members return fixed defaults such as false, null, empty values or constant sizes, so
 * those features report themselves off or unset. The companion holds a shared instance and static
 * helpers for navigation URIs, navigator names, argument-type checks, resource names, process
 * lifecycle setup and content-observer removal.
 */
package config

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Resources
import android.database.ContentObserver
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import androidx.databinding.ViewDataBinding
import androidx.databinding.c0_2
import androidx.databinding.d0_2
import androidx.databinding.e_2
import androidx.databinding.h0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.j0_2
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import com.apm.insight.ICommonParams
import com.apm.insight.g_2
import common.MessageFilter
import common.MessageHolder
import h1.o0_2
import java.lang.ref.ReferenceQueue
import org.xmlpull.v1.XmlPullParserException
import app.tasks.InstallResultCallback
import metrics.MetricsConfig
import options.OptionsProvider
import report.ReportParams
import app.FeatureSwitchSource
import device.DeviceIdHolder
import defaults.ListDefaults

open class CommonConfig(val kind: Int) : e_2, InstallResultCallback, MetricsConfig, OptionsProvider,
    FeatureSwitchSource, ReportParams, ICommonParams, MessageFilter {

    override val duration: Long
        get() = 600L

    override val count: Int
        get() = 15

    override val capacity: Int
        get() = 80

    /**
     * kind 24 gives 4; every other kind gives 5.
     */
    override val level: Int
        get() = when (kind) {
            24 -> 4
            else -> 5
        }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun getLabel(): String? {
        return null
    }

    override fun getLogTypeSwitch(s: String?): Boolean {
        return false
    }

    override fun getTag(): String? {
        return null
    }

    override fun isAllowed(name: String?): Boolean {
        return false
    }

    override fun getDeviceId(): String? {
        // Returns an empty string, not null, when no holder is found for the value from
        // g_2.a().j().
        val holder = DeviceIdHolder.of(g_2.a().j())
        return if (holder != null) holder.getId() else ""
    }

    override fun getCommonParams(): MutableMap<Any?, Any?> {
        // Returns a new empty HashMap on each call, so entries a caller adds are not kept.
        return HashMap()
    }

    override fun getSessionId(): String? {
        return null
    }

    override fun getPatchInfo(): MutableList<Any?>? {
        return null
    }

    override fun getPluginInfo(): MutableMap<Any?, Any?>? {
        return null
    }

    override fun getUserId(): String? {
        return null
    }

    override fun getUserId_2(): Long {
        return 0L
    }

    override fun getDid(): String? {
        return null
    }

    override fun clear() {
    }

    override fun getName(): String? {
        return null
    }

    override fun getServiceSwitch(p0: String?): Boolean {
        return false
    }

    override fun onResult(code: Int, data: Any?) {
    }

    override fun isEnabled(name: String?): Boolean {
        return false
    }

    /**
     * kind 26 treats item as a Message; any other kind treats it as a MessageHolder and uses its
     * message. Either cast throws ClassCastException for other types. A non-null target matches
     * only an equal callback. A null target matches only when there is no callback, which includes
     * a null item. For example, item null with target null gives true.
     */
    override fun matches(item: Any?, target: Any?): Boolean {
        return when (kind) {
            26 -> {
                val message: Message? = item as Message?
                val runnable: Runnable? = target as Runnable?
                runnable?.let {
                    it == message?.callback
                } ?: (message?.callback == null)
            }

            else -> {
                val holder: MessageHolder? = item as MessageHolder?
                val runnable: Runnable? = target as Runnable?

                runnable?.let {
                    it == holder?.message?.callback
                } ?: (holder?.message?.callback == null)
            }
        }
    }

    /**
     * kind 2 builds a d0_2 and any other kind builds a c0_2, both from the same three arguments.
     * Either way it returns that object's n.
     */
    override fun b(binding: ViewDataBinding, localFieldId: Int, reference: ReferenceQueue<ViewDataBinding>): h0_2 {
        return when (kind) {
            2 -> d0_2(binding, localFieldId, reference).n
            else -> c0_2(binding, localFieldId, reference).n
        }
    }

    /**
     * The key is ignored, so every lookup gets ListDefaults.values.
     */
    override fun lookup(key: String?): MutableList<Any?> {
        return ListDefaults.values
    }

    override fun isBlocked(s: String?): Boolean {
        return false
    }

    override fun hasValue(key: String?, value: String?): Boolean {
        return false
    }

    /**
     * Throws NameNotFoundException when pkgName is not an installed package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(pm: PackageManager, pkgName: String?): Array<Signature>? {
        val info =  pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
        return info.signatures
    }

    companion object {
        @JvmField
        var instance: CommonConfig? = null

        @JvmStatic
        fun buildNavUri(argName: String?): String =
            if (argName != null) "android-app://androidx.navigation/$argName" else ""

        @JvmStatic
        fun resolveResourceName(resId: Int, context: Context): String =
            if (resId <= 0x00FFFFFF) {
                resId.toString()
            } else try {
                context.resources.getResourceName(resId)
            } catch (e: Resources.NotFoundException) {
                resId.toString()
            }

        // Reads the navigator name from its @Navigator.Name annotation, caching the result.
        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            var name = NavigatorProvider.b[navigatorClass] as String?
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(Navigator.Name::class.java)
                name = annotation?.value
                // require throws IllegalArgumentException when the annotation is missing or its
                // value is empty. Only names that were found get cached, so a failing class is
                // checked again on each call.
                require(!name.isNullOrEmpty()) { "No @Navigator.Name annotation found for ${navigatorClass.simpleName}" }
                NavigatorProvider.b[navigatorClass] = name
            }
            return name!!
        }

        @JvmStatic
        fun initLifecycle(app: Context) {
            val owner = ProcessLifecycleOwner.B
            owner.x = Handler()
            owner.y.e(Lifecycle.Event.ON_CREATE)
            (app.applicationContext as Application).registerActivityLifecycleCallbacks(
                j0_2(owner)
            )
        }

        @JvmStatic
        fun unregisterObserver(resolver: Context, observer: ContentObserver) {
            resolver.contentResolver.unregisterContentObserver(observer)
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkNavType(value: TypedValue, navType: NavType<*>?, expectedNavType: o0_2, argType: String?, foundType: String): NavType<*> {
            // navType is accepted only when it is null or the very same instance as
            // expectedNavType; this compares identity, not equality. For example, null returns
            // expectedNavType, and a different instance throws with both type names and the raw
            // data.
            if (navType != null && navType !== expectedNavType) {
                throw XmlPullParserException("Type is $argType but found $foundType: ${value.data}")
            } else {
                return navType ?: expectedNavType
            }
        }
    }
}
