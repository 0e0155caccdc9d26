package app.stats

import app.config.AppPreferences
import app.logout.LogoutCoroutine
import app.registry.RegistryEntry
import app.report.ReportManager
import app.report.ReportTask
import app.util.BindingUtils
import com.facebook.e0_2
import com.dradenor.nlog.statistics.Statistics
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Locale

class StatParamCollector : e0_2 {
    @JvmField
    var params: ArrayList<Any?>? = null

    constructor() {
        params = ArrayList()
    }

    constructor(params: ArrayList<Any?>?) {
        this.params = params
    }

    // Leaves params unset.
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int)

    /**
     * Adds "key=value" with the value URL-encoded as UTF-8 and the key left raw; throws if params
     * is unset.
     */
    override fun a(key: String, value: String) {
        params!!.add(
            String.format(
                Locale.US,
                "%s=%s",
                key,
                URLEncoder.encode(value, "UTF-8")
            )
        )
    }

    fun send(url: String?, parent: JSONObject?) {
        if (BindingUtils.isEmpty(params)) {
            return
        }
        // Sends a copy, so later additions to params never reach this task.
        val l = ArrayList(params!!)
        val manager = ReportManager.instance
        val task = ReportTask(parent, url, l)
        // Send failures are ignored.
        try {
            manager.executorFor(task).execute(task)
        } catch (e: Throwable) {
        }
    }

    @Synchronized
    fun findByClass(fragmentClass: Class<*>): LogoutCoroutine? {
        // Every entry must be a RegistryEntry or the cast throws; the first whose clazz is
        // fragmentClass or a supertype wins.
        for (entry in params!!) {
            if ((entry as RegistryEntry).clazz.isAssignableFrom(fragmentClass)) {
                return entry.coroutine
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            // Enabled only when both preference values match exactly.
            return "1" == AppPreferences.versionOne && "2" == AppPreferences.versionTwo
        }

        @JvmStatic
        fun getInstance(): StatParamCollector {
            return StatParamCollectorHolder.instance
        }

        @JvmStatic
        fun reportTabContent(content: String?) {
            Statistics.onNlogStatEvent("GUC_016", "tabcontent", content)
        }
    }
}
