package com.gardera.quizai.views

import com.gardera.quizai.R

/**
 * The bookmark entry of the chat menu.
 */
object MarkMenuItem : BaseChatItem() {
    override val layoutRes: Int
        get() = R.layout.item_chat_message_menu_item_mark
}
