package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

/**
 * How many answers a signed-out user has had rendered since the boot login was last due.
 */
@FeAction(name = "core_aihomework_getBootLoginCount")
class GetBootLoginCountAction : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(listener, params, jsCallback)
        if (activityRef?.get() == null) {
            return
        }
        sendStatus(ResultCode.SUCCESS, JSONObject().put("count", AppPreferences.bootLoginCount))
    }
}
