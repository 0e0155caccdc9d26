/*
 * Sends a chat acknowledgement for one message id when invoked.
 */
package app.repository

class ChatAckBlock(val repository: NetworkRepository, val messageId: String) {
    suspend operator fun invoke() = repository.businessService.chatAck(
        messageId
    )
}
