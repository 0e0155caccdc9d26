/*
 * Sends one question card from a session through the message manager and reports the returned
 * response to an optional callback.
 */
package app.chat

import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.ui.camera.model.CameraPicFilePath

class SendSingleQuestionCardCoroutine(
    private val chatController: BaseChatViewModel,
    private val sessionId: String,
    private val picPath: CameraPicFilePath?,
    private val questionIndex: Int,
    private val callback: ((CallSendMessageRsp, Any?) -> Unit)?
) {

    suspend fun execute() {
        // The callback is wrapped as the manager's suspend event handler through an unchecked
        // cast.
        val rsp = chatController.messageManager.sendSingleQuestionCard(
            sessionId,
            picPath,
            questionIndex,
            true,
            @Suppress("UNCHECKED_CAST")
            (SendFinishedReporterLambda(callback, null) as suspend (MessengerEvent) -> Unit)
        )
        // A null callback makes this a no-op.
        callback?.invoke(rsp, null)
    }

}
