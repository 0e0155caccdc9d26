/*
 * Stores the praise value for the popup's message, looked up by its local id, through the
 * session's message manager.
 */
package com.gardera.quizai.views

import app.chat.BaseChatViewModel

suspend fun updatePraise(session: BaseChatViewModel, it: ChatMessageMenuPopup, praise: Int) {
    val messageMgr = session.messageManager
    messageMgr.updateMessagePraise(it.message.localId, praise)
}
