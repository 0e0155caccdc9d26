/*
 * Handles a hybrid page request by storing the page's JS callback and a weak reference to the
 * hosting activity, then answers with a JSON object holding errNo, errMsg and data. The subclasses
 * shown call action through super first to capture the callback and activity, and then call
 * sendStatus, which goes through sendCallback. When returnCallback is true the result goes to the
 * stored callback; otherwise it is fired as an onFileUploadCallback event on a CacheHybridWebView.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import androidx.fragment.app.Fragment
import app.callbacks.ResultCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.BaseHybridPageAction
import com.syronix.widget.CacheHybridWebView
import hybrid.HybridStateListener
import org.json.JSONObject
import java.lang.ref.WeakReference

open class BaseBusinessAction : BaseHybridPageAction() {
    var callback: JsCallback? = null
    /**
     * Weak so the action does not keep the activity alive; set on every call to action, even when
     * no activity was found.
     */
    var activityRef: WeakReference<Activity?>? = null

    fun sendCallback(msg: String, data: JSONObject?, errNo: Int, returnCallback: Boolean) {
        val webview = callback?.getWebview()
        // Detaches this action from the web view before the result is delivered, but only when
        // isNeedOnActiviyResult is set.
        if (isNeedOnActiviyResult && webview is CacheHybridWebView) {
            webview.releaseAction(this)
        }
        val result = JSONObject()
        result.put("errNo", errNo)
        result.put("errMsg", msg)
        result.put("data", data)
        // The payload may carry session data, so only the status is printed.
        println("--> action callback : errNo=$errNo, errMsg=$msg")
        // Without returnCallback the result reaches the page only if the web view is a
        // CacheHybridWebView; otherwise nothing is delivered.
        if (returnCallback) {
            println("--> action callback returnCallback : errNo=$errNo, errMsg=$msg")
            callback?.call(result)
        } else if (webview is CacheHybridWebView) {
            webview.fireEvent("onFileUploadCallback", result.toString())
        }
    }

    /** Reports [statusCode] to the page through the return callback, optionally with [data]. */
    fun sendStatus(statusCode: ResultCode, data: JSONObject? = null) {
        sendCallback(statusCode.message, data, statusCode.code, true)
    }

    override fun action(hybridStateListener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        callback = jsCallback
        var activity: Activity? = null
        if (hybridStateListener is Activity) {
            activity = hybridStateListener
        } else if (hybridStateListener is Fragment) {
            activity = hybridStateListener.activity
        }
        activityRef = WeakReference(activity)
        // Sends NO_ACTIVITY_ERROR right away, but a subclass's own action still runs after super
        // returns.
        if (activity == null) {
            sendStatus(ResultCode.NO_ACTIVITY_ERROR)
        }
    }

    companion object {
        /**
         * Shared by every instance and subclass through the companion object.
         */
        val scope = CoroutineScope(Dispatchers.IO)
    }
}
