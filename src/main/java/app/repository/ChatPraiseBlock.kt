/*
 * Calling it sends a praise of praiseType for one message.
 */
package app.repository

class ChatPraiseBlock(val repository: NetworkRepository, val messageId: String, val praiseType: Int) {
    suspend operator fun invoke() = repository.businessService.chatPraise(
        messageId,
        praiseType
    )
}
