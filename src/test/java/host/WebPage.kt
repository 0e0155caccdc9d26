package host

import android.view.View
import app.config.AppPreferences
import app.mivelin.FePage
import app.mivelin.FeRouterHelper
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.web.WebFragment
import com.syronix.widget.CacheHybridWebView
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import web.hybrid.HybridWebFragment

/** A page of the app's web screen, driven as its script drives it: through the jsBridge object. */
class WebPage(val activity: MainActivity, val fragment: HybridWebFragment) {
    val webView: CacheHybridWebView get() = fragment.webView
    private var seq = 0

    /**
     * Calls [action] as the page does and runs [meanwhile] once the call has run; the answer the page's
     * callback gets, or null when none comes in time.
     */
    fun call(action: String, params: String = "{}", timeoutMillis: Long = 3_000, meanwhile: () -> Unit = {}): JSONObject? {
        val callback = "pageCb${++seq}"
        val bridge = shadowOf(webView).getJavascriptInterface("jsBridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, action, params, callback)
        AppHost.runUntil(0)
        meanwhile()
        var answer: JSONObject? = null
        AppHost.runUntil(timeoutMillis) {
            val script = shadowOf(webView).lastEvaluatedJavascript ?: ""
            if (script.startsWith("$callback(")) answer = JSONObject(script.removePrefix("$callback(").removeSuffix(");void(0);"))
            answer != null
        }
        return answer
    }

    companion object {
        /** Starts the app for a returning user, waits for home, then opens [page] as the Mine tab's rows do. */
        fun open(page: FePage, params: Map<String, Any> = emptyMap(), started: (ActivityController<MainActivity>) -> Unit = {}): WebPage {
            AppHost.startServer(mapOf("auditSwitch" to true))
            AppPreferences.hasShowNewGuide130 = true
            val controller = AppHost.launch().also(started)
            val activity = controller.get()
            check(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })
            FeRouterHelper.openPage(page, params)
            return of(activity)
        }

        /** The page of the web screen now shown. */
        fun of(activity: MainActivity): WebPage {
            var fragment: HybridWebFragment? = null
            check(AppHost.runUntil { fragment = (activity.getCurrentFragment() as? WebFragment)?.adHybridFragment?.takeIf { it.controller != null }; fragment != null })
            return WebPage(activity, fragment!!)
        }
    }
}
