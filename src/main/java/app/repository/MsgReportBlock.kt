/*
 * Calling it reports one message with reportType and reason through the business service.
 */
package app.repository

class MsgReportBlock(
    val repository: NetworkRepository,
    val messageId: String,
    val reportType: Int,
    val reason: String
) {
    suspend operator fun invoke() = repository.businessService.msgReport(
        messageId,
        reportType,
        reason
    )
}
