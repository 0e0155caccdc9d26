package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.StuckCardVipUpdate
import launcher.CoroutineLauncher
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.message.MessageManageFactory
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_subscribed")
class Subscribed() : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        val instance = MessageManageFactory.getMainChatMessageManager()
        if (instance != null) {
            CoroutineLauncher.launch(instance.scope, null, 0, StuckCardVipUpdate(instance, null), 3)
        }
        returnCallback.call(JSONObject())
    }
}
