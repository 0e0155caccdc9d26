/*
 * Hands one event to a suspending listener and suspends until it returns.
 */
package com.gardera.quizai.core.message

suspend fun notifyMessageListChanged(listener: suspend (MessageListChangedEvent) -> Unit, event: MessageListChangedEvent) {
    listener(event)
}
