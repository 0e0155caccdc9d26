/*
 * Maps one command string and its JSON params to a chat view-model action, then passes the result
 * to a callback. Most branches return the view model's own result. Branches that only cause side
 * effects return an empty JSONObject, and unknown commands return null. Whatever the branch, the
 * callback runs last and on the main dispatcher.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.config.ActivityTracker
import app.dispatch.DispatchTask
import app.fragment.action.ShowDialogAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.ToastHelper
import com.gardera.quizai.views.dialog.ClearChatMessageHistoryDialog
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class BridgeCommandCoroutine(
    private val hostView: JsCallback,
    private val chatController: BaseChatViewModel,
    private val command: String,
    private val callback: (JSONObject?) -> Unit,
    private val params: JSONObject
) {

    suspend fun execute() {
        // Branches run on whatever dispatcher the caller uses; only the callback below is switched
        // to Main.
        val result: JSONObject? = when (command) {
            "core_openCalculator" -> {
                chatController.sendPhotoMathMessage(params)
            }
            "core_sendExampleMessage" -> {
                chatController.sendExampleMessage(params)
            }
            "core_pageInitiated" -> {
                chatController.handlePageInitiated()
            }
            "core_sendTextMessage" -> {
                chatController.sendInputText(params)
            }
            "core_sendShortcutMessage" -> {
                chatController.sendShortcutMessage(params)
            }
            "core_close" -> {
                // core_close ignores params and always answers with an empty object after sending
                // the default event.
                chatController.sendDefaultEvent()
                JSONObject()
            }
            "core_reSend" -> {
                chatController.resendMessage(params)
            }
            "core_reGenerate" -> {
                chatController.regenerateReply(params)
            }
            "core_praiseMessage" -> {
                chatController.updatePraise(params)
            }
            "core_markMessage" -> {
                chatController.updateBookmark(params)
            }
            "core_sendChaseMessage" -> {
                chatController.sendChaseMessage(params)
            }
            "core_changeQuestionTab" -> {
                chatController.updateCardIndex(params)
            }
            "core_renderMessageFinished" -> {
                chatController.onRenderFinished(params)
            }
            "core_stopReply" -> {
                chatController.stopReceiveReply(params)
            }
            "core_switchStopBtn" -> {
                chatController.handleLoadingState(params)
            }
            "core_editMessage" -> {
                // With no resumed activity this command does nothing, not even the toast, and
                // still returns an empty object.
                val activity = ActivityTracker.getResumedActivity()
                if (activity != null) {
                    // optInt yields 0 for a missing or non-numeric category, so such a request
                    // fails the category > 0 check; for example category 0 with content "x" shows
                    // the toast.
                    val category = params.optInt("category")
                    val content = params.optString("content")
                    val msgType = params.optInt("msgType")
                    if (content.isNotBlank() && activity is MainActivity && category > 0) {
                        // The edit job is launched, not awaited, so execute returns and the
                        // callback fires before the edit job finishes.
                        chatController.viewModelScope.launch(
                            Dispatchers.Main
                        ) {
                            ShowEditMsgJob(activity, content, chatController, category, msgType)()
                        }
                    } else {
                        ToastHelper.showDelayed(R.string.editing_not_allowed)
                    }
                }
                JSONObject()
            }
            "core_deleteMessages" -> {
                // Shows the dialog through the view model's event stream and reports the same
                // value 2 as the clearfrom statistic.
                val dialog = ClearChatMessageHistoryDialog(2)
                chatController.sendEvent(ShowDialogAction(dialog))
                Statistics.onNlogStatEvent(
                    "GUF_019",
                    "clearfrom", "2"
                )
                JSONObject()
            }
            "core_copyMessageContent" -> {
                // A blank or missing localId skips the post silently; the reply is an empty object
                // either way.
                val localId = params.optString("localId", "")
                if (localId.isNotBlank()) {
                    MainThreadPoster.post(0L, DispatchTask(20, chatController, localId))
                }
                JSONObject()
            }
            "core_pullMessages" -> {
                chatController.loadMoreMessages()
            }
            "core_aihomework_touchstart" -> {
                // The first touch is reported only once.
                if (!BaseChatViewModel.debugEnabled) {
                    // The flag lives on BaseChatViewModel itself, so once set it suppresses this
                    // event for every later instance, not just this controller.
                    BaseChatViewModel.debugEnabled = true
                    Statistics.onNlogStatEvent("GUB_030")
                }
                JSONObject()
            }
            else -> null
        }
        // Unknown commands still reach here, so the callback receives null for them.
        withContext(
            Dispatchers.Main
        ) {
            callback(result)
        }

    }


}
