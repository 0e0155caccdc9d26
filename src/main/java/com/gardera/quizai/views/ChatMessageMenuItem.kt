package com.gardera.quizai.views

import com.gardera.quizai.R

/**
 * The like entry of the chat menu.
 */
object ChatMessageMenuItem : BaseChatItem() {
    override val layoutRes: Int
        get() = R.layout.item_chat_message_menu_item_like
}
