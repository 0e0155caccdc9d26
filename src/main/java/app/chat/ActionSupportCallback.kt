package app.chat

import com.baidu.homework.common.ui.widget.JsCallback
import com.tencent.mars.xlog.Log
import org.json.JSONObject

/**
 * Answers a page action once the chat model has run it: a result goes back to the page, and an
 * action the chat model did not handle (null result) goes on to the web view's own actions.
 */
class ActionSupportCallback(
    private val fragment: BaseChatFragment<*>,
    private val action: String,
    private val params: JSONObject,
    private val returnCallback: JsCallback
) : (JSONObject?) -> Unit {
    override fun invoke(result: JSONObject?) {
        Log.e(fragment.getLogTag(), "action finished: $action")
        if (result != null) {
            returnCallback.call(result)
        }
        ScriptResultCallback(fragment, action, params, returnCallback)(result != null)
    }
}
