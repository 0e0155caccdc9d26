/*
 * Creates, registers, looks up and tears down MessageManager instances by session id in a
 * concurrent map.
 */
package com.gardera.quizai.core.message

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one MessageManager per chat session; the main chat is the session "91".
 */
object MessageManageFactory {

    private const val MAIN_CHAT_SESSION_ID = "91"

    private val managers = ConcurrentHashMap<String, MessageManager>()

    fun createMessageManager(sessionId: String, sceneId: String, uid: String, replyTimeout: Long): MessageManager {
        val messageManager = MessageManager()
        // init is called before the manager is registered, so lookups only see it after init has
        // returned.
        messageManager.init(sessionId, sceneId, uid, replyTimeout)
        managers[sessionId] = messageManager
        return messageManager
    }

    suspend fun destroyMessageManager(sessionId: String) {
        // Removing first means lookups stop finding the manager before destroy runs; an unknown id
        // does nothing.
        managers.remove(sessionId)?.destroy()
    }

    fun getMainChatMessageManager(): MessageManager? {
        return managers[MAIN_CHAT_SESSION_ID]
    }
}
