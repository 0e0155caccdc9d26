/*
 * Opens a server-sent events stream for a web page. The page's URL and params object become a
 * form-encoded POST request with event-stream headers. A listener built around the page callback
 * receives the stream's events. When params or the URL are missing, the page gets an empty object
 * at once and no connection is made.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.SseEventListener
import app.core.ServiceLocator
import com.baidu.homework.common.ui.widget.JsCallback
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.sse.EventSource
import org.json.JSONObject

@FeAction(name = "core_startSSE")
class StartSse:HybridWebAction(){
    override fun onAction(activity: Activity, params: JSONObject?, returnCallback: JsCallback) {
        if(params == null){
            returnCallback.call(JSONObject())
            return
        }
        val url = params.optString("url")
        if(url.isBlank()){
            returnCallback.call(JSONObject())
            return
        }
        val bodyParams = params.optJSONObject("params") ?: JSONObject()
        val formBuilder = FormBody.Builder()
        // 遍历 JSONObject 的所有键
        val keys = bodyParams.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Each value is converted with toString, so numbers, booleans and nested objects are
            // sent as their text form.
            val value = bodyParams.get(key).toString()
            formBuilder.add(key, value)
        }

        val formBody = formBuilder.build()

        val request = Request.Builder()
            .url(url)
            .addHeader("Accept", "text/event-stream")
            .addHeader("Cache-Control", "no-cache")
            .addHeader("Connection", "Keep-Alive")
            .post(formBody)
            .build()

        // 建立 SSE 连接
        Log.e("StartSseAction","params: $params")
        val eventSourceListener = SseEventListener(returnCallback)
        ServiceLocator.eventSourceFactory.newEventSource(request, eventSourceListener)
    }
}
