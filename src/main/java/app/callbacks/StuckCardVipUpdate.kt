/*
 * Runs as a suspend step in a coroutine scope. It walks the message manager's list, flags each
 * reward-video stuck-card message and has the manager persist it and notify observers.
 */
package app.callbacks

import com.gardera.quizai.core.message.MessageManager
import com.gardera.quizai.data.database.MessageContent
import kotlinx.coroutines.CoroutineScope

class StuckCardVipUpdate(
    private val messageManager: MessageManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Marks every stuck-card message as VIP and stores its content again
        for (message in messageManager.messageList) {
            if (message.type == -18000) {
                val content =
                    message.content as? MessageContent.RewardVideoStuckCard
                // A type -18000 message whose content is another class is still passed to the
                // update below, just without the flag.
                content?.isVip = 1

                // The same content object set above is passed back, so the stored copy carries
                // isVip 1.
                messageManager.updateMessageContent(
                    message,
                    message.content,
                    notify = true
                )
            }
        }
    }
}
