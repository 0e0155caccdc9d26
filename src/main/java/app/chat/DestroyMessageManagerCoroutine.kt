/*
 * Destroys the message manager for the controller's current session id, logging first.
 */
package app.chat

import com.gardera.quizai.core.message.MessageManageFactory
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.delay

class DestroyMessageManagerCoroutine(
    private val chatController: BaseChatViewModel
) {

    suspend fun execute() {
        val messageManageServiceId = chatController.messageManager.sessionId
        Log.e(chatController.logTag, "destroyMessageManager")
        MessageManageFactory.destroyMessageManager(messageManageServiceId)
        // Callers that resume after execute wait this full second.
        delay(1000L)
    }

}
