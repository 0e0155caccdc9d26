/*
 * Base class for actions that reply later. onAction stores the JS callback, and a subclass calls
 * sendResult when its work ends to send the errNo/errMsg/data envelope through that callback.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.HybridWebAction
import com.syronix.widget.CacheHybridWebView
import org.json.JSONObject

abstract class QAIBusinessAction : HybridWebAction() {
    /**
     * Holds the latest callback; each onAction call replaces it, and sendResult sends nothing if
     * it was never set.
     */
    var callback: JsCallback? = null

    fun sendResult(msg: String, data: JSONObject?, errno: Int, isOnActivityResult: Boolean) {
        val tmpWebview = callback?.webview
        // Only a CacheHybridWebView, and only when isNeedOnActiviyResult is set, releases this
        // action before the reply goes out.
        if(isNeedOnActiviyResult && tmpWebview is CacheHybridWebView){
            tmpWebview.releaseAction(this)
        }
        val result =JSONObject().apply {
            put("errNo", errno)
            put("errMsg", msg)
            // A null data leaves the "data" key out, since org.json's put with a null value
            // removes the key.
            put("data", data)
        }
        callback?.call(result)
    }

    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: JsCallback
    ) {
        this.callback = returnCallback
    }
}
