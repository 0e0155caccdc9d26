/*
 * Toggles the bookmark mark on one chat message. A logged-out user gets a login action instead.
 * For a logged-in user the mark is flipped through the message manager, one of two toasts is
 * shown, and two statistics events report the new state.
 */
package com.gardera.quizai.views

import app.fragment.base.ObservableViewModel
import app.chat.BaseChatViewModel
import com.gardera.quizai.utils.ToastHelper
import com.dradenor.nlog.statistics.Statistics
import app.navigation2.ActionLoginFragment
import app.user.UserManager

class BookmarkToggleCoroutine(
    private val chatPage: BaseChatViewModel,
    private val messageItem: ChatMessageMenuPopup
) {

    suspend fun toggle() {
        val context = chatPage
        // This check runs first, so a logged-out user's message is never changed and no statistics
        // are sent.
        if (!UserManager.isLoggedIn()) {
            ObservableViewModel.sendStatus(context, ActionLoginFragment(false, ""))
            return
        }
        // A marked message gets unmarked (timestamp 0), otherwise it is marked with the current time
        val timestamp = if (messageItem.message.markTimestamp > 0L) {
            0L
        } else {
            System.currentTimeMillis()
        }
        messageItem.chatViewModel.messageManager.updateMessageMark(messageItem.message.localId, timestamp)
        val isBookmarked = timestamp > 0L
        ToastHelper.showDelayed(
            if (isBookmarked) 2132017969 else 2132017968
        )
        // Both events carry the same status string, "1" for marked and "0" for unmarked; only the
        // second adds the page's chatPageFrom.
        val bookmarkStatus = if (isBookmarked) "1" else "0"
        Statistics.onNlogStatEvent("GUB_032", "bookmarktype", bookmarkStatus)
        Statistics.onNlogStatEvent(
            "GUB_062",
            "bookmarktype",
            bookmarkStatus,
            "chatPageFrom",
            context.chatPageFrom
        )
    }
}
