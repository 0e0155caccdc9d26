/*
 * Builds the confirmation dialog that clears the main chat history. The constructor logs where the
 * dialog was opened from. The positive button runs once. It finds the user's last stored message
 * and asks the server to delete history up to it. It then clears local messages in the app-wide
 * scope, while the UI is updated at once. The negative button only logs.
 */
package com.gardera.quizai.views.dialog

import app.chat.MainChatViewModel
import com.gardera.quizai.R
import com.gardera.quizai.core.message.MessageManageFactory
import com.gardera.quizai.data.network.model.DeleteMessageHistoryRequest
import com.gardera.quizai.utils.DeviceIdHelper
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.UserManager
import app.config3.SecureConfig

class ClearChatMessageHistoryDialog(from: Int) : DialogBuilder {

    /**
     * Set on the first positive click, because setDoNotDismiss keeps the dialog open and a second
     * tap must not start another clear.
     */
    private var cleared = false

    init {
        Statistics.onNlogStatEvent("GUF_021", "clearfrom", from.toString())
    }

    override fun build(dialog: QuestionAiBaseDialog) {
        dialog.setTitle(R.string.ai_chat_close_title)
        dialog.setMessage(R.string.ai_chat_close_msg)
        dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
            setText(R.string.ai_chat_close_ok)
            setDoNotDismiss(true)
            onClick {
                if (cleared) {
                    return@onClick
                }
                cleared = true
                // This runs in the app scope, so it outlives the dialog. The UI steps after this
                // block do not wait for it.
                ServiceLocator.appScope.launch {
                    // The message query below is filtered by this id: the user id when logged in,
                    // otherwise the device ad id.
                    val uid = if (UserManager.isLoggedIn()) {
                        SecureConfig.userId
                    } else {
                        DeviceIdHelper.getAdid()
                    }
                    val _last = withContext(Dispatchers.IO) {
                        ServiceLocator.settingsStore.messageDao.queryLastMessage(System.currentTimeMillis(), uid, "91").lastOrNull()
                    }
                    if (_last != null && _last.svrId.isNotBlank()) {
                        // The peer is the side that isn't the user: the receiver of the user's own
                        // message, otherwise its sender. toInt throws if the field isn't numeric.
                        val reqId = if (_last.isMine == 1) _last.receiver.toInt() else _last.sender.toInt()
                        val req = DeleteMessageHistoryRequest(_last.svrId, reqId)
                        // This child coroutine lets the server delete run alongside the local
                        // clear instead of holding it up.
                        launch {
                            val resp = ServiceLocator.remoteConfig.deleteMessageHistory(req)
                            Log.e(TAG, "deleteMessageHistory $resp")
                        }
                    }
                    // The local clear runs even when no message or server id was found. The safe
                    // call skips it if no manager exists.
                    MessageManageFactory.getMainChatMessageManager()?.clearAllMessages(true)
                }
                MainChatViewModel.lastTimeStamp.setValue(System.currentTimeMillis())
                dialog.dismiss()
                ToastHelper.showDelayed(R.string.ai_chat_close_success)
                MainChatViewModel.booleanData.setValue(false)
                Statistics.onNlogStatEvent("GUF_022")
            }
        }
        dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE) {
            setText(R.string.ai_cancel)
            onClick {
                Statistics.onNlogStatEvent("GUF_023")
            }
        }
    }

    companion object {

        private const val TAG = "ClearChatMessageHistoryDialog"

        const val FROM_MINE = 0
        const val FROM_CHAT_MORE = 1
        const val FROM_SHORTCUT = 2
    }

}
