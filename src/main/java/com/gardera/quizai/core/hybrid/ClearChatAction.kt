/*
 * Shows the clear-chat-history dialog on the calling activity and answers the page with an empty
 * object.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.views.dialog.ClearChatMessageHistoryDialog
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_aihomework_clearChat")
class ClearChatAction : HybridWebAction() {

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        // Null params end the call without any reply to the page.
        if (params == null) {
            return
        }
        activity?.let{
            val dialog = QuestionAiBaseDialog(it)
            ClearChatMessageHistoryDialog(1).build(dialog)
            dialog.show()
        }
        // The reply is sent right after the dialog is shown and does not wait for the user's
        // choice; it is sent even when activity is null.
        returnCallback?.let{it1->it1.call(JSONObject())
        }
    }
}
