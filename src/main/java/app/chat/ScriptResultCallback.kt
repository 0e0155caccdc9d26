/*
 * Callback that runs on a Boolean result. On false, it passes methodName, params and jsCallback to
 * the fragment web view's dispatchAction and reports all_function_used to three trackers. On true,
 * it does nothing.
 */
package app.chat

import app.analytics.DeliverEvents
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/**
 * 结果为 false 时调用网页中的对应方法；
 * 参数中包含 pageUrl 时记录一次功能使用
 */
class ScriptResultCallback(
    private val fragment: BaseChatFragment<*>,
    private val methodName: String,
    private val params: JSONObject,
    private val jsCallback: JsCallback
) : (Boolean) -> Unit {

    override fun invoke(isValid: Boolean) {
        if (!isValid) {
            // chatListWebView must be assigned before the callback fires.
            fragment.chatListWebView.dispatchAction(methodName, params, jsCallback)
            if (params.has("pageUrl")) {
                DeliverEvents.trackAppsFlyer("all_function_used", HashMap())
                DeliverEvents.trackFirebaseWithDefaults("all_function_used")
                DeliverEvents.trackFacebookWithDefaults("all_function_used")
            }
        }
    }
}
