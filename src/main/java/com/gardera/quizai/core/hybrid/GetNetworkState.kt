/*
 * Reports to the web page whether the device is online, as {"online": 1} or {"online": 0}, through
 * sendStatus once the base action has run.
 */
package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import app.config.AppPreferences
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_getNetworkState")
class GetNetworkState : BaseBusinessAction() {
    override fun action(
        listener: HybridStateListener?,
        params: JSONObject?,
        callback: JsCallback?
    ) {
        super.action(listener, params, callback)
        // With no listener, nothing is sent back.
        if (listener == null) {
            return
        }

        // A null or false network state both give 0.
        val data = JSONObject().put("online", if (AppPreferences.networkState.value == true) 1 else 0)
        sendStatus(
            ResultCode.SUCCESS,
            data = data
        )
    }
}
