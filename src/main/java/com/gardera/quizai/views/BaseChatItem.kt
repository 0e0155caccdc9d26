/*
 * An abstract base for entries of the chat message popup menu, shown with the shared menu item
 * layout. handleClick compares the clicked item against a fixed set of singleton specs and runs
 * the matching action: copy to the clipboard, toggle a bookmark, run a scroll script in the chat
 * web view, praise, regenerate the reply, or open a report dialog. Whatever branch runs, or if
 * none matches, the popup is then dismissed and its web view reference cleared.
 */
package com.gardera.quizai.views

import android.view.View
import androidx.lifecycle.viewModelScope
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.AppContext
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ObservableRvItem
import com.gardera.quizai.utils.ToastHelper
import com.gardera.quizai.views.dialog.ReportDialog
import com.dradenor.nlog.statistics.Statistics
import app.config.ActivityTracker
import java.io.StringWriter
import kotlinx.coroutines.launch

abstract class BaseChatItem : ObservableRvItem() {
    open fun getViewType(): Int = 0

    open fun getDefaultAction(): LabelText = LabelText.EMPTY

    fun handleClick(view: View, menu: ChatMessageMenuPopup) {
        val msg = menu.message
        when {
            // Items are matched by equality against singleton instances, so a subclass instance
            // that is none of them falls through to the closing steps only.
            this == ThemedIconSpec.INSTANCE -> {
                // Blank copy text skips the clipboard write, the toast and the stat event
                // together.
                if (msg.getCopyText().isNotBlank()) {
                    (view.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                        ?.setPrimaryClip(ClipData.newPlainText(null, msg.getCopyText()))
                    ToastHelper.showDelayed(R.string.copy_success)
                    // click3from is "0" when isMine equals 1 and "1" for any other value.
                    Statistics.onNlogStatEvent(
                        "GUB_061", "click3from", if (msg.isMine == 1) "0" else "1",
                        "chatPageFrom", menu.chatPageFrom
                    )
                }
            }

            else -> {
                val chatModel = menu.chatViewModel
                when {
                    this == MarkMenuItem -> {
                        // Launched in the view model scope so the toggle keeps running after the
                        // popup is dismissed below.
                        chatModel.viewModelScope.launch { BookmarkToggleCoroutine(chatModel, menu).toggle() }
                    }

                    this == PrimaryIconSpec -> {
                        val ask = menu.findPreviousOtherMessage()
                        // With no message returned here, neither the script nor the stat event
                        // runs.
                        if (ask != null) {
                            val askLocalId = ask.localId
                            val askSvrId = ask.svrId
                            val answerLocalId = msg.localId
                            val answerSvrId = msg.svrId
                            // Load the scroll script from raw resources and fill in both message ids
                            val writer = StringWriter()
                            // `use` closes the raw resource stream even if copying fails.
                            AppContext.application.resources.openRawResource(R.raw.js_scroll_ask_answer).use {
                                it.bufferedReader().copyTo(writer)
                            }
                            // Only the local ids go into the script; the server ids travel to the
                            // callback instead.
                            val js = writer.toString()
                                .replace("##askLocalId##", askLocalId)
                                .replace("##replyLocalId##", answerLocalId)
                            // The web view is read before the reference is cleared at the end of
                            // this method; if it is already gone, no script runs and the callback
                            // never fires.
                            menu.chatWebViewRef.get()?.evaluateJavascript(
                                js,
                                JsResultCallback(chatModel, view, answerSvrId, askSvrId)
                            )
                            Statistics.onNlogStatEvent(
                                "GUB_063",
                                "chatPageFrom",
                                chatModel.chatPageFrom
                            )
                        }
                    }

                    this == ChatMessageMenuItem -> {
                        menu.onPraise(1)
                    }

                    this == LayoutSpec.INSTANCE -> {
                        menu.onPraise(2)
                    }

                    this == SecondaryIconSpec.INSTANCE -> {
                        chatModel.viewModelScope.launch { RegenerateReplyCoroutine(chatModel, menu).regenerate() }
                    }

                    this == TertiaryIconSpec.INSTANCE -> {
                        Statistics.onNlogStatEvent("GUB_097")
                        ActivityTracker.getResumedActivity()?.let {
                            ReportDialog.show(msg.svrId, it) {}
                        }
                    }
                }
            }
        }
        // Runs for every branch, so each menu choice closes the popup.
        menu.dismiss()
        menu.chatWebViewRef.clear()
    }

    override val layoutRes: Int
        get() = R.layout.item_chat_message_menu_item
}
