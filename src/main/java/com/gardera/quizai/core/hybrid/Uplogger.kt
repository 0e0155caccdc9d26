/*
 * Forwards an analytics event sent by a web page to one or more tracking channels through
 * DeliverEvents. It reads logName, logInfo and logPlatform from the params, drops requests with a
 * blank name, and then compares logPlatform with fixed strings to pick the channel. A blank
 * platform goes to Firebase with defaults, and "all" sends to AppsFlyer, Firebase and Facebook.
 * Every request that gets past the name check reports success, even when the platform string
 * matches no channel.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.analytics.DeliverEvents
import com.baidu.homework.common.ui.widget.JsCallback
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import app.util2.toBundle
import app.util2.toHashMap
import org.json.JSONObject

@FeAction(name = "core_uplogger_Action")
class Uplogger : HybridWebAction() {

    @JvmField
    val tag = "core_uplogger_Action"

    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: JsCallback
    ) {
        val logName = params.optString("logName")
        // A missing or non-object logInfo becomes an empty object, so the bundle and map
        // conversions below always get a value.
        val logInfo: JSONObject = params.optJSONObject("logInfo") ?: JSONObject()
        val logPlatform = params.optString("logPlatform")

        // Returns before sendSuccess, so the page gets no callback for a blank name.
        if(logName.isBlank()) {
            return
        }
        
        Log.i(tag, "logPlatform $logPlatform,logName :$logName,logInfo :$logInfo")

        // These are separate ifs, not else-ifs, but the compared values all differ, so at most one
        // branch runs. An unknown value such as "xyz" runs none and still reaches sendSuccess.
        if(logPlatform.isBlank()) {
            DeliverEvents.trackFirebaseWithDefaults(logName, logInfo.toBundle())
        }
        if(logPlatform== "zybLog"){
            DeliverEvents.sendJsonToNlog(logName, logInfo)
        }
        if(logPlatform== "appflyerLog"){
            Log.i(tag,"track af")
            DeliverEvents.trackAppsFlyer(logName, logInfo.toHashMap())
        }
        if(logPlatform == "fireBase"){
            Log.i(tag,"track firebase")
            DeliverEvents.trackFirebase(logInfo.toBundle(),logName, false)
        }

        if(logPlatform == "facebook"){
            Log.i(tag,"track facebook")
            DeliverEvents.trackFacebook(logInfo.toBundle(),logName, false)
        }

        if(logPlatform == "all"){
            Log.i(tag,"track all")
            DeliverEvents.trackAppsFlyer(logName, logInfo.toHashMap())
            DeliverEvents.trackFirebaseWithDefaults(logName, logInfo.toBundle())
            DeliverEvents.trackFacebookWithDefaults(logName, logInfo.toBundle())
        }

        returnCallback.sendSuccess()
    }


}
