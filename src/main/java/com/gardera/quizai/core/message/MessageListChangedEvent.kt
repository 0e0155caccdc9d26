/*
 * The four kinds of change a subscriber applies to its copy of the list: an insertion at a
 * position, a removal at an index, one message updated, or the whole list replaced.
 */
package com.gardera.quizai.core.message

import com.gardera.quizai.data.database.Message

/**
 * Change of a MessageManager's message list, sent to its subscribers.
 */
sealed class MessageListChangedEvent {
    data class Added(val position: Int, val insertList: List<Message>, val scrollToBottom: Boolean) : MessageListChangedEvent()

    data class Removed(val index: Int, val message: Message) : MessageListChangedEvent()

    data class Updated(val message: Message) : MessageListChangedEvent()

    data class Replaced(val newList: List<Message>) : MessageListChangedEvent()
}
