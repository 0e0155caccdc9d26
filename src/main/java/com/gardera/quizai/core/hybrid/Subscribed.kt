/*
 * Asks the main chat message manager, if one exists, to run the VIP update on its own coroutine
 * scope, then answers the page with an empty object.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.StuckCardVipUpdate
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.message.MessageManageFactory
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import kotlinx.coroutines.launch
import org.json.JSONObject

@FeAction(name = "core_subscribed")
class Subscribed() : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        val instance = MessageManageFactory.getMainChatMessageManager()
        if (instance != null) {
            // Launch only starts the coroutine, so the reply below does not wait for the update.
            instance.scope.launch(block = StuckCardVipUpdate(instance))
        }
        returnCallback.call(JSONObject())
    }
}
