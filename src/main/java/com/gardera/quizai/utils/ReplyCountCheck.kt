/*
 * For the message with localId, if it has no error, finds its ask message (itself when isMine is
 * 1) and bumps the stored singleQuestionReplyCount when the ask has type 2 in scene "91".
 */
package com.gardera.quizai.utils

import com.gardera.quizai.core.message.MessageManager

class ReplyCountCheck(
    private val messageManager: MessageManager,
    private val localId: String,
) {

    fun run() {
        val messageList = messageManager.messageList
        // findLast takes the newest match; no match, or no ask message found, ends silently.
        val answerMessage = messageList.findLast { it.localId == localId } ?: return
        if (answerMessage.error == 0) {
            val askMessage = if (answerMessage.isMine == 1) {
                answerMessage
            } else {
                messageManager.findAskMessageByReplyMessageLocalId(answerMessage.localId)
            } ?: return
            if (askMessage.type == 2 && messageManager.sceneId == "91") {
                QuizPreferences.singleQuestionReplyCount++
            }
            val category = answerMessage.category
            if (QuizPreferences.singleQuestionReplyCount >= 10 && QuizPreferences.isShowFullPageDialogFlag == 1 && QuizPreferences.oldUserFlag != 2) {
                val currentTimeMillis = System.currentTimeMillis()
                val newUserTimeStamp = QuizPreferences.newUserTimeStamp
            }
        }
    }
}
