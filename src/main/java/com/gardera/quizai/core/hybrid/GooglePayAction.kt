/*
 * Starts a purchase for the web page by building a PayDataFromFE from the "channel", "info" and
 * "webViewToken" parameters. It passes that data to the GooglePay singleton together with a
 * PayResultListener that wraps the JS callback. Any reply to the page therefore goes through that
 * listener, not through this method.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.PayResultListener
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.ui.pay.GooglePay
import com.gardera.quizai.ui.pay.api.Info
import com.gardera.quizai.ui.pay.api.PayDataFromFE
import com.gardera.quizai.ui.pay.base.payLog
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import app.core.ServiceLocator
import org.json.JSONObject

@FeAction(name = "core_FIRE_Android")
class GooglePayAction : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // The callback's hash code only tags the log line, so a payment run can be matched to its
        // callback.
        val javaCode = returnCallback.hashCode()
        payLog("GooglePayAction onAction# activity:$activity, params:$params, returnCallback:$javaCode")
        val infoJson = params.optString("info")
        val result = PayDataFromFE().also {
            // A missing "channel" gives 0.
            it.channel = params.optInt("channel")
            // "info" arrives as a JSON string and is parsed into Info with the shared Gson
            // instance.
            it.info = ServiceLocator.gson.fromJson(infoJson, Info::class.java)
            it.webViewToken = params.optString("webViewToken")
        }
        GooglePay.getInstance().startPay(activity, result, PayResultListener(returnCallback))
    }
}
