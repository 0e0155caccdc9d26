/*
 * Gathers key=value strings in params and sends a tab-content event through Statistics.
 */
package app.stats

import app.config.AppPreferences
import com.dradenor.nlog.statistics.Statistics
import java.net.URLEncoder
import java.util.Locale

class StatParamCollector {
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
     * Only the value is URL-encoded as UTF-8, so key "q" with value "a b" adds "q=a+b". params
     * must be non-null here.
     */
    fun a(key: String, value: String) {
        params!!.add(
            String.format(
                Locale.US,
                "%s=%s",
                key,
                URLEncoder.encode(value, "UTF-8")
            )
        )
    }

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            // Comparing from the literal side gives false, not an exception, when a preference is
            // null.
            return "1" == AppPreferences.version1 && "2" == AppPreferences.version2
        }

        @JvmStatic
        fun reportTabContent(content: String?) {
            Statistics.onNlogStatEvent("GUC_016", "tabcontent", content)
        }
    }
}
