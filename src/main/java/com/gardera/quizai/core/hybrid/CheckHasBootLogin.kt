/*
 * Tells the page whether the boot login has been shown, returning hasBootLogin as 1 or 0 from
 * AppPreferences.
 */
package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_aihomework_checkHasBootLogin")
class CheckHasBootLogin : BaseBusinessAction() {
    override fun action(hybridStateListener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(hybridStateListener, params, jsCallback)
        // super.action always assigns activityRef, so only a null params reaches this branch,
        // which still reports NO_ACTIVITY_ERROR.
        if (activityRef == null || params == null) {
            sendStatus(ResultCode.NO_ACTIVITY_ERROR)
        } else {
            val jSONObject = JSONObject().put("hasBootLogin", if (AppPreferences.hasShowBootLogin) 1 else 0)
            sendStatus(ResultCode.SUCCESS, jSONObject)
        }
    }
}
