/*
 * Builds URLs for front-end pages and opens them in a web fragment inside the main navigation
 * activity. buildPageUrl picks a base in this order: the configured base URL, then the hot-updated
 * folder from FeHotUpdateManager, then the bundled asset folder. openWebFragment adds shared query
 * parameters to any URL before navigating.
 */
package app.mivelin

import android.app.Activity
import android.os.Bundle
import com.gardera.quizai.arch.NavigationActivity
import com.tencent.mars.xlog.Log
import app.config.ActivityTracker
import app.config.AppPreferences
import app.config3.SecureConfig
import app.navigation2.ActionWebFragment
import java.io.File
import java.net.URLEncoder

object FeRouterHelper {
    // 记录 module 的动态路径
    val modulePathCache: HashMap<FearModule, String> = hashMapOf()

    fun buildPageUrl(pageName: FePage): String {
        val module = FearModule.DefaultHelpEntry

        val pageBaseUrl = AppPreferences.fePageBaseUrl
        // A configured base URL skips the cache and uses a flat <base>/<k>.html layout, while
        // local paths use <path>/<k>/index.html.
        if (pageBaseUrl.isNotBlank()) {
            return "$pageBaseUrl/${pageName.k()}.html"
        }

        var modulePath: String = modulePathCache[module] ?: ""
        if (modulePath.isBlank()) {
            val fearFile = FeHotUpdateManager.lastFeFile

            modulePath = fearFile?.canonicalPath?.let { path ->
                "file://$path".let { dirPath ->
                    val separator = File.separatorChar
                    if (dirPath.isNotEmpty() && dirPath.last() == separator) {
                        dirPath.substring(0, dirPath.lastIndexOf(separator))
                    } else {
                        dirPath
                    }
                }
            } ?: ""
            if (modulePath.isBlank()) {
                modulePath = when (module) {
                    FearModule.DefaultHelpEntry -> "file:///android_asset/chat"
                    else -> ""
                }
            }
            modulePathCache[module] = modulePath
            Log.e("FeRouterHelper", "modulePath = $modulePath")
        }
        return "${modulePath}/${pageName.k()}/index.html"
    }

    fun openPage(pageName: FePage, params: Map<String, Any>) {
        this.openWebFragment(this.buildPageUrl(pageName), params)
    }

    fun openWebFragment(targetUrl: String, customParams: Map<String, Any>) {
        val mutableQuery = mutableMapOf(
            "appLanguageCode" to SecureConfig.cachedSecret,
            "theme" to if (SecureConfig.nightMode) "dark" else "",
            "auditSwitch" to AppPreferences.isInitialized.toString()
        )

        // With Map plus, customParams win when a key is also a default. URLEncoder turns spaces
        // into +, which is replaced with %20; a literal plus has already become %2B. For example,
        // "a b" becomes a%20b.
        val queryString = (mutableQuery + customParams).toList().map { (key, value) ->
            "${URLEncoder.encode(key, "UTF-8").replace("+", "%20")}=${URLEncoder.encode(value.toString(), "UTF-8").replace("+", "%20")}"
        }.joinToString("&")
        // If the target already has a query, the new parameters are added to it with & instead of
        // starting a second one with ?.
        val appendPrefix = if (targetUrl.contains("?")) "&" else "?"
        val fullUrl = "$targetUrl$appendPrefix$queryString"

        val activity: Activity? = ActivityTracker.getMainActivity()
        val ns = activity as? NavigationActivity<*>
        Log.e("FeRouterHelper", "openWebFragment navActivity : $ns, targetUrl :$fullUrl ")
        // If the main activity is missing or is not a NavigationActivity, nothing opens and only
        // the log line above is written.
        if (ns != null) {
            val arguments = Bundle()
            ns.navigate(ActionWebFragment(arguments, fullUrl))
        }
    }

    fun openUrl(targetUrl: String) {
        // Sends only the default language, theme and audit parameters.
        this.openWebFragment(targetUrl, mapOf())
    }
}
