/*
 * Calling it shares one chat message to shareTarget via the business service.
 */
package app.repository

class ChatMsgShareBlock(val repository: NetworkRepository, val chatId: String, val messageId: String, val shareTarget: String) {
    suspend operator fun invoke() = repository.businessService.chatMsgShare(
        chatId,
        messageId,
        shareTarget
    )
}
