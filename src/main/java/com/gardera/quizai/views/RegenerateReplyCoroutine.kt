/*
 * Asks the message manager to regenerate the reply for the nearest earlier message from the other
 * side. Two statistics events are recorded only when such a message exists.
 */
package com.gardera.quizai.views

import app.chat.BaseChatViewModel
import com.dradenor.nlog.statistics.Statistics

class RegenerateReplyCoroutine(
    private val chatPage: BaseChatViewModel,
    private val messageItem: ChatMessageMenuPopup
) {

    suspend fun regenerate() {
        val otherMessage = messageItem.findPreviousOtherMessage()
        otherMessage?.let {
            messageItem.chatViewModel.messageManager.reGenerateReply(
                it.localId,
                0,
                { }
            )
            Statistics.onNlogStatEvent("GUB_008")
            Statistics.onNlogStatEvent("GUB_064", "chatPageFrom", chatPage.chatPageFrom)
        }
    }
}
