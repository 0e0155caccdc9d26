/*
 * Logs the user out at the web page's request. It takes the account text from the "text"
 * parameter, falling back to a string resource when that read throws. It then runs logoutTask on
 * an IO coroutine in this action's scope, passing the action itself along.
 */
package com.gardera.quizai.core.hybrid

import app.binding.BindingUtils
import app.callbacks.logoutTask
import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import app.core.ServiceLocator
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_aihomework_logout")
class LogoutAction : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, callback: JsCallback?) {
        super.action(listener, params, callback)
        // Both a listener and params are required; otherwise PARAMS_ERROR is sent and no logout
        // starts.
        if (listener == null || params == null) {
            sendStatus(ResultCode.PARAMS_ERROR)
            return
        }

        val acct = try {
            // JSONObject's get throws when "text" is absent, which sends control to the fallback
            // resource string.
            params["text"].toString()
        } catch (e: Exception) {
            BindingUtils.getResourceString(2132018177, ServiceLocator.appContext)
        }

        scope.launch(Dispatchers.IO) { logoutTask(acct, this@LogoutAction) }
    }
}
