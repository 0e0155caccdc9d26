/*
 * Starts an essay card send for the page's "svrId" in the main chat. A blank svrId or no main chat
 * manager ends with an empty callback. Otherwise essayCardSendTask runs on the IO dispatcher in
 * the app scope with the params, svrId, manager and callback, and the callback is passed to it
 * rather than called here.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.essayCardSendTask
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.message.MessageManageFactory
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_createEssayMessage")
class CreateEssayMessage : HybridWebAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        val svrId = params.optString("svrId")
        Log.e("CreateEssayMessage", "svrId :$svrId, params: $params")
        if (svrId.isBlank()){
            returnCallback.call(JSONObject())
            return
        }

        // The run block replies and then returns from onAction itself, not just from the lambda.
        val messageManager = MessageManageFactory.getMainChatMessageManager() ?: run {
            returnCallback.call(JSONObject())
            return
        }
        // onAction returns at once; the task runs later on a background thread.
        ServiceLocator.appScope.launch(Dispatchers.IO) { essayCardSendTask(params, svrId, messageManager, returnCallback) }
    }
}
