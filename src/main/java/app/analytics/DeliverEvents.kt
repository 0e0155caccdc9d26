/*
 * Sends analytics events to AppsFlyer, Facebook and Firebase, and copies each one to NLog as a
 * flat list of alternating key and value strings. Each track method first adds identity fields to
 * the caller's map or Bundle, changing it in place, and then hands it to the SDK. The NLog copy is
 * built from that same container afterwards, so it carries whichever added fields were set. The
 * track methods catch and drop exceptions from the SDKs and from the NLog conversion, so a
 * reporting failure never reaches their caller.
 */
package app.analytics

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardera.quizai.lib_homework.tasks.StatisticsManagerInitializer
import com.gardera.quizai.utils.DeviceIdHelper
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator
import app.user.UserManager
import org.json.JSONObject

/** Utility for reporting analytics events to AppsFlyer, Facebook, Firebase and NLog. */
object DeliverEvents {
    /** The shared analytics instance of the default Firebase app. */
    @JvmField
    val firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
    /**
     * Like firebaseAnalytics, this is built once, when the object is first touched. ServiceLocator
     * must already have an app context and the default FirebaseApp must already exist before any
     * member here is used.
     */
    private val facebookLogger = AppEventsLogger.newLogger(ServiceLocator.getAppContext())

    // AppsFlyer
    @JvmOverloads
    fun trackAppsFlyer(eventCode: String, eventValues: HashMap<String, Any> = hashMapOf()) {
        try {
            // These keys are written into the caller's HashMap, so a map passed in keeps them
            // after the call. The default argument creates a fresh map on each call.
            eventValues["af_customer_user_id"] = DeviceIdHelper.getCuuid()
            eventValues["gaid"] = StatisticsManagerInitializer.EMPTY_ARGS[0]
            // Delivery is asynchronous. The listener only logs the outcome under the event code as
            // the tag.
            AppsFlyerLib.getInstance().logEvent(
                ServiceLocator.getAppContext(),
                eventCode,
                eventValues,
                object : AppsFlyerRequestListener {
                    override fun onSuccess() {
                        Log.i(eventCode, "_AppsFlyer_ success")
                    }

                    override fun onError(error: Int, message: String) {
                        Log.e(eventCode, "_AppsFlyer_ error:$message")
                    }
                })
        } catch (e: Throwable) {
        }

        // 内部打点
        try {
            // Flattens the map into key, value pairs. For example {a=1, b=x} becomes ("a", "1",
            // "b", "x"). The pairs follow HashMap iteration order, not insertion order.
            logNlogStatEvent(
                eventCode,
                *eventValues.keys.flatMap { listOf(it, eventValues[it].toString()) }.toTypedArray()
            )
        } catch (e: Throwable) {
        }
    }

    // Facebook
    @JvmOverloads
    fun trackFacebook(
        eventValues: Bundle = Bundle(),
        eventCode: String,
        sendNlog: Boolean = true
    ) {
        // runCatching traps any throwable from enrichment or logging and reports only its message
        // at info level.
        runCatching {
            eventValues.putString("adid", DeviceIdHelper.getAdid())
            eventValues.putString("uid", UserManager.getUserId())
            eventValues.putString("os", "android")
            facebookLogger.logEvent(eventCode, eventValues)
            Log.i("DeliverEvents", "trackFacebook event :$eventCode")
        }.onFailure {
            Log.i("DeliverEvents", "trackFacebook error :${it.message}")
        }
        // Runs whether or not the Facebook call succeeded, using the Bundle as enriched above.
        if (sendNlog) sendBundleToNlog(eventValues, eventCode)
    }

    /**
     * An overload for Java callers that puts the event code first and always sends the NLog copy.
     */
    @JvmOverloads
    fun trackFacebookWithDefaults(eventCode: String, eventValues: Bundle = Bundle()) {
        trackFacebook(eventValues, eventCode, true)
    }

    // Firebase
    @JvmOverloads
    fun trackFirebase(
        eventValues: Bundle = Bundle(),
        eventCode: String,
        sendNlog: Boolean = true
    ) {
        try {
            eventValues.putString("adid", DeviceIdHelper.getAdid())
            eventValues.putString("uid", UserManager.getUserId())
            eventValues.putString("os", "android")
            firebaseAnalytics.logEvent(eventCode, eventValues)
        } catch (e: Throwable) {
        }
        // Runs even if the Firebase call threw, so NLog may still receive the event.
        if (sendNlog) sendBundleToNlog(eventValues, eventCode)
    }

    /**
     * Same ordering as trackFacebookWithDefaults: the event code comes first, and NLog is always
     * sent.
     */
    @JvmOverloads
    fun trackFirebaseWithDefaults(eventCode: String, eventValues: Bundle = Bundle()) {
        trackFirebase(eventValues, eventCode, true)
    }

    // 打点
    fun sendBundleToNlog(eventValues: Bundle, eventName: String) {
        // Bundle key order is unspecified. A value that is null becomes the string "null" in the
        // NLog copy.
        try {
            // NLog 打点
            logNlogStatEvent(
                eventName,
                *eventValues.keySet()
                    .flatMap { listOf(it, eventValues.get(it).toString()) }
                    .toTypedArray()
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * Sends an event with no parameters. It is not wrapped in a try, so an exception from
     * Statistics reaches the caller.
     */
    fun logNlogEvent(eventName: String) {
        Statistics.onNlogStatEvent(eventName)
    }

    /**
     * Nested objects and arrays are passed as their JSON text, and JSONObject.NULL becomes "null".
     */
    @JvmStatic
    fun sendJsonToNlog(eventName: String, eventValues: JSONObject) {
        try {
            // NLog 打点
            logNlogStatEvent(
                eventName,
                *eventValues.keys().asSequence()
                    .flatMap { listOf(it, eventValues[it].toString()) }
                    .toList()
                    .toTypedArray()
            )
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun logNlogStatEvent(eventName: String, vararg params: String) {
        Statistics.onNlogStatEvent(eventName, *params)
    }

    /**
     * Also writes the parameters to the error log, formatted like "[a, 1]".
     */
    fun logNlogStatEventAndError(eventName: String, vararg params: String) {
        logNlogStatEvent(eventName, *params)
        Log.e(eventName, params.contentToString())
    }
}
