package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * Action class that increments the stored click subscribe cancel count.
 */
@FeAction(name = "core_updateClickSubscribeCancelCount")
class UpdateClickSubscribeCancelCountAction() : HybridWebAction() {
    /**
     * Handles the action triggered from the web view to increment the click subscribe cancel count.
     * 
     * @param activity The current activity context
     * @param params The parameters from the web view
     * @param returnCallback Callback to notify the result of the action
     */
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // Increment the click subscribe cancel count
        AppPreferences.clickSubscribeCancelCount++
        returnCallback.call(JSONObject())
    }
}
