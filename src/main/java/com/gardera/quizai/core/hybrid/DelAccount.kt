package com.gardera.quizai.core.hybrid

import app.callbacks.DelAccountSuspend
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The page deletes the signed-in account: the server logs it off, the local session is cleared on
 * success, and the page gets the server's errNo and errMsg ((0, "") when nobody is signed in).
 */
@FeAction(name = "core_aihomework_cancelAccount")
class DelAccount : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, callback: JsCallback?) {
        super.action(listener, params, callback)
        // Without an activity the page has already been told so.
        if (activityRef?.get() == null) return
        scope.launch {
            val (code, message) = UserManager.logoffAccount()
            withContext(Dispatchers.Main) {
                @Suppress("UNCHECKED_CAST")
                (DelAccountSuspend(this@DelAccount, code, message, null) as suspend CoroutineScope.() -> Any?)(this)
            }
        }
    }
}
