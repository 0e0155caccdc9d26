package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.utils.StuckPointUtils
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * Action class to handle unlocking a reply message in the web view.
 * This is used when the web content needs to unlock a specific reply message.
 */
@FeAction(name = "core_unlockReplyMessage")
class UnlockReplyMessageAction : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // Get the local ID of the message to unlock from parameters
        var localId = params.optString("localId")
        
        // Call the StuckPointUtils to handle the unlock logic
        StuckPointUtils.retryUnlockMessage(localId)
        
        // Return an empty response
        returnCallback.call(JSONObject())
    }
}
