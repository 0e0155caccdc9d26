/*
 * Gathers device and app facts into a flat string map of request parameters and builds a
 * user-agent string limited to printable ASCII. buildParams reads screen size, density, OS
 * version, tablet class, ABI support and advertising and attribution IDs on every call. On the
 * first call that has to classify the device, it also writes the result to DeviceUtils.deviceType
 * and KeyValueStore. getUserAgent works out the user agent once through a chain of fallbacks and
 * keeps both the raw and the escaped form in this object's fields, so later calls return the
 * cached escaped value.
 */
package app.device3

import android.os.Build
import android.webkit.WebSettings

import com.appsflyer.AppsFlyerLib
import com.gardera.quizai.lib_homework.perference.CommonPreference
import com.dradenor.adid.ADidHelper
import com.dradenor.nlog.utils.CpuAbiUtils

import java.util.Arrays

import app.AppContext
import crypto.Md5Utils
import app.storage.KeyValueStore
import app.device2.DeviceUtils
import app.net.Domain

object DeviceParams {
    var webUserAgent = ""
    /**
     * An empty value means getUserAgent has not produced a result yet in this process.
     */
    var escapedUserAgent = ""
    val urlPatterns = arrayOf("^.*$")
    val urlReplacements = arrayOf("")

    @Volatile
    var initialized = false

    fun getBaseUrl(): String = "https://" + Domain.host

    fun buildParams(): HashMap<String, String> {
        // Province, city and area are always sent as empty strings, and feSkinName is fixed.
        val hashMapOf = hashMapOf("feSkinName" to "skin-gray", "province" to "")
        hashMapOf["city"] = ""
        hashMapOf["area"] = ""
        val screenPoint = DeviceUtils.getScreenSize(AppContext.context)
        // The y value is written before x, so a point of (1080, 2340) yields "2340x1080".
        hashMapOf["screensize"] = screenPoint.y.toString() + "x" + screenPoint.x.toString()
        val context = AppContext.context
        // Physical screen diagonal in inches; left empty when it cannot be measured
        val physicsSize = try {
            // Inches per axis are pixels divided by dpi, e.g. 1080x2340 at 420 dpi gives
            // sqrt(2.57² + 5.57²) ≈ 6.14.
            val screenSize = DeviceUtils.getScreenSize(context)
            val displayMetrics = context.resources.displayMetrics
            "" + Math.sqrt(Math.pow((screenSize.x / displayMetrics.xdpi).toDouble(), 2.0) + Math.pow((screenSize.y / displayMetrics.ydpi).toDouble(), 2.0))
        } catch (e: Exception) {
            ""
        }

        hashMapOf["physicssize"] = physicsSize
        // The metrics are kept on AppContext after first use, so later calls read the same object.
        if (AppContext.displayMetrics == null) {
            AppContext.displayMetrics = AppContext.context.resources.displayMetrics
        }
        hashMapOf["screenscale"] = (AppContext.displayMetrics!!.density).toString() + ""
        hashMapOf["appId"] = "LearningAI"
        hashMapOf["androidVersion"] = Build.VERSION.RELEASE
        hashMapOf["hybrid"] = "1"
        val application = AppContext.application
        val deviceType = DeviceUtils.deviceType
        // A value of -1 means not yet classified; once set, the cached class is reused and nothing
        // is measured or stored again.
        hashMapOf["deviceType"] = if (deviceType != -1) {
            if (deviceType == 1) "Pad" else "Phone"
        } else {
            // A diagonal of 7.5 inches or more is classed as Pad whatever the layout bits say.
            if (DeviceUtils.screenInches(application) >= 7.5) {
                DeviceUtils.deviceType = 1
                KeyValueStore.putInt(CommonPreference.KEY_IS_TABLET, 1)
                "Pad"
            } else {
                // Otherwise the screen-layout size bits (mask 15) decide: large (3) or bigger
                // counts as a tablet, so a 6.9-inch screen marked large still becomes Pad.
                DeviceUtils.deviceType = if ((application.resources.configuration.screenLayout and 15) >= 3) 1 else 0
                KeyValueStore.putInt(CommonPreference.KEY_IS_TABLET, DeviceUtils.deviceType)
                if (DeviceUtils.deviceType != 1) "Phone" else "Pad"
            }
        }
        // The value is "1" only when the lookup finds arm64-v8a in the 64-bit ABI list; appBit
        // below comes from CpuAbiUtils instead.
        hashMapOf["abis"] = if (Arrays.binarySearch(Build.SUPPORTED_64_BIT_ABIS, "arm64-v8a") == -1) "0" else "1"
        hashMapOf["appBit"] = if (CpuAbiUtils.is64Bit()) "64" else "32"
        hashMapOf["adid"] = ADidHelper.getADid(AppContext.context)
        if (AppContext.context != null) {
            hashMapOf["appsFlyerId"] = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContext.context)
        }
        return hashMapOf
    }

    fun getUserAgent(): String {
        // Once computed, the escaped value short-circuits every later call, so changing
        // webUserAgent afterwards has no effect until escapedUserAgent is cleared.
        if (!Md5Utils.isEmpty(escapedUserAgent)) {
            return escapedUserAgent
        }
        // The lookup order is the stored value, then the WebView default, then a template filled
        // from the OS version, model and build ID.
        if (Md5Utils.isEmpty(webUserAgent)) {
            webUserAgent = KeyValueStore.getString(CommonPreference.KEY_WEB_UA) ?: ""
        }
        if (Md5Utils.isEmpty(webUserAgent)) {
            try {
                webUserAgent = WebSettings.getDefaultUserAgent(AppContext.context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (Md5Utils.isEmpty(webUserAgent)) {
                webUserAgent = String.format(
                    "Mozilla/5.0 (Linux; Android %s; %s Build/%s; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/83.0.4103.106 Mobile Safari/537.36",
                    Build.VERSION.RELEASE,
                    Build.MODEL,
                    Build.ID
                )
            } else {
                // Only a user agent reported by WebSettings is persisted; the template is built
                // again whenever no stored or WebView value exists.
                KeyValueStore.putString(CommonPreference.KEY_WEB_UA, webUserAgent)
            }
        }
        // Escape characters outside printable ASCII so the value is a valid header
        val sb = StringBuilder()
        for (ch in webUserAgent) {
            if (ch.code <= 31 || ch.code >= 127) {
                val format = String.format("\\u%04x", ch.code)
                sb.append(format)
            } else {
                sb.append(ch)
            }
        }
        escapedUserAgent = sb.toString()
        return escapedUserAgent
    }
}
