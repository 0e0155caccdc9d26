package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.shareDialogCoroutine
import app.callbacks.UnitLambda
import app.state.SharedState
import kotlinx.coroutines.launch
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.data.network.model.GetActivityConfigResponse
import com.gardera.quizai.views.dialog.ShareBottomSheetDialog
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import com.dradenor.nlog.statistics.Statistics
import org.json.JSONObject

/**
 * Action class for handling share functionality from the web view.
 * Annotated with @FeAction to register it as an H5 action.
 */
@FeAction(name = "core_aihomework_share")
class ShareAction : HybridWebAction() {
    
    /**
     * Handles the share action triggered from the web view.
     * 
     * @param activity The current activity context
     * @param params The JSON parameters from the web view
     * @param returnCallback Callback to return results to the web view
     */
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        // Track share event
        Statistics.onNlogStatEvent("GUB_047")
        
        // Validate input parameters
        if (params == null) return
        
        // Extract share parameters
        val type = params.optInt("type", 0)          // Share type
        val _msgId = params.optString("msgId", "")   // Message ID
        val ask_msgId = params.optString("askMsgId", "") // Ask Message ID
        var chatHtmlContent = params.optString("chatHtmlContent","")
        
        // Handle different share types
        when {
            (type == 0 || type == 1 || type == 3) -> {
                // Show share bottom sheet
                if (activity != null) {
                    ShareBottomSheetDialog.show(BaseBusinessAction.scope, activity, type, _msgId, ask_msgId, chatHtmlContent, UnitLambda.EMPTY)
                }
            }
            type == 2 -> {
                // Look up the score config of task 10002
                if (activity != null) {
                    val message = SharedState.message.value as String?
                    val laddingInfo = SharedState.loading.value as GetActivityConfigResponse?
                    val privilege = laddingInfo?.list?.firstOrNull { it.taskId == 10002 }
                    privilege?.scoreConfig?.score
                }
            }
            (type == 4) -> {
                // Handle a book URL share
                val bookUrl = params.optString("bookUrl", "")
                if(bookUrl.isNotBlank() && activity != null){
                    BaseBusinessAction.scope.launch { shareDialogCoroutine(activity, bookUrl) }
                }
            }
            else -> return // Unsupported share type
        }
        
        // Notify the web view
        returnCallback?.let { it.call(JSONObject()) }
    }
}
