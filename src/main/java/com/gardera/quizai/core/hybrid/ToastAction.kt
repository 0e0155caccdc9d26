package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.utils.ToastHelper
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * Action class to handle showing toast messages from the web view.
 * This is used when the web content needs to display a toast message to the user.
 */
@FeAction(name = "core_toast")
class ToastAction : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // Get the message text
        var message = params.optString("text")
        
        // Show toast message if not empty
        if (!message.isBlank()) {
            // Handle newline characters in the message
            if (message.contains("\\n", false)) {
                message = message.replace("\\n", "\n")
            }
            ToastHelper.showMessage(message)
        }
    }
}
