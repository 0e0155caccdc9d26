/*
 * Reports the current user's uid, uname and uss to the page, with status NOT_LOGIN or SUCCESS.
 */
package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_checkLogin")
class CheckLogin : BaseBusinessAction() {


    override fun action(hybridStateListener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(hybridStateListener, params, jsCallback)
        // With no listener nothing is sent back, although super.action has already stored the
        // callback.
        if (hybridStateListener == null) {
            return
        }
        val user = UserManager.getUser()
        val result = JSONObject().put("uid", user?.uid ?: "").put("uname", user?.uname ?: "").put("uss", user?.uss ?: "")
        // A uid of 0 or below counts as not logged in; the fields are sent either way, with empty
        // strings when there is no user.
        if (user == null || user.uid <= 0) {
            sendStatus(ResultCode.NOT_LOGIN, result)
        } else {
            sendStatus(ResultCode.SUCCESS, result)
        }
    }
}
