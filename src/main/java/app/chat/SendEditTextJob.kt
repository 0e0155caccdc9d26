/*
 * Sends the edited text, selection range and text length through the message manager; its callback
 * ignores all events.
 */
package app.chat

internal class SendEditTextJob(
    private val viewModel: BaseChatViewModel,
    private val content: String,
    private val selRange: Int,
    private val textLength: Int
) {

    suspend operator fun invoke() {
        viewModel.messageManager.sendEditTextMessage(content, selRange, textLength, {})
    }
}
