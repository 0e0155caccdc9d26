/*
 * Forwards each message list changed event unchanged to the view model's handleMessageListChanged.
 */
package app.chat

import com.gardera.quizai.core.message.MessageListChangedEvent

internal class MessageListChangedJob(
    private val viewModel: BaseChatViewModel
) {

    suspend operator fun invoke(event: MessageListChangedEvent) {
        viewModel.handleMessageListChanged(event)
    }
}
