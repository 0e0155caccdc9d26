package com.gardera.quizai.views

import android.view.View
import androidx.lifecycle.viewModelScope
import app.getApp
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ObservableRvItem
import com.gardera.quizai.utils.ToastHelper
import com.gardera.quizai.views.dialog.ReportDialog
import com.dradenor.nlog.statistics.Statistics
import app.config.ActivityTracker
import java.io.StringWriter
import kotlinx.coroutines.launch

/**
 * A chat menu entry. handleClick picks its action by comparing this with each singleton entry,
 * then always dismisses the popup.
 */
abstract class BaseChatItem : ObservableRvItem() {
    open fun getViewType(): Int = 0

    open fun getDefaultAction(): LabelText = LabelText.DEFAULT

    fun handleClick(view: View, menu: ChatMessageMenuPopup) {
        val msg = menu.message
        when {
            this == ThemedIconSpec -> {
                // Blank text is neither copied nor logged. click3from is "0" for the user's own
                // message and "1" otherwise.
                if (msg.copyText.isNotBlank()) {
                    com.facebook.appevents.o_2.m(msg.copyText)
                    ToastHelper.show(R.string.copy_success)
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
                        chatModel.viewModelScope.launch { chatModel.updateBookmark(menu) }
                    }

                    this == PrimaryIconSpec -> {
                        // Needs the earlier message from the other side. Without one, nothing is
                        // run or logged.
                        val ask = menu.findPreviousOtherMessage()
                        if (ask != null) {
                            val askLocalId = ask.localId
                            val askSvrId = ask.svrId
                            val answerLocalId = msg.localId
                            val answerSvrId = msg.svrId
                            // Load the scroll script from raw resources and fill in both message ids
                            val writer = StringWriter()
                            getApp().resources.openRawResource(R.raw.js_scroll_ask_answer).use {
                                it.bufferedReader().copyTo(writer)
                            }
                            // Only the local ids go into the script. The server ids travel with
                            // the callback for the follow-up call.
                            val js = writer.toString()
                                .replace("##askLocalId##", askLocalId)
                                .replace("##replyLocalId##", answerLocalId)
                            menu.chatWebViewRef.get()?.evaluateJavascript(
                                js,
                                JsResultCallback(chatModel, view, answerSvrId, askSvrId)
                            )
                            Statistics.onNlogStatEvent(
                                "GUB_063",
                                "chatPageFrom",
                                chatModel.getChatPageFrom()
                            )
                        }
                    }

                    this == ChatMessageMenuItem -> {
                        menu.setPraise(1)
                    }

                    this == LayoutSpec -> {
                        menu.setPraise(2)
                    }

                    this == SecondaryIconSpec -> {
                        chatModel.viewModelScope.launch { chatModel.regenerateBubbleAnswer(menu) }
                    }

                    this == TertiaryIconSpec -> {
                        Statistics.onNlogStatEvent("GUB_097")
                        // The report dialog opens only while some activity is resumed. Otherwise
                        // the tap just closes the menu.
                        ActivityTracker.resumedActivity?.let {
                            ReportDialog.show(msg.svrId, it) {}
                        }
                    }
                }
            }
        }
        // Runs for every branch, including ones that did nothing, so the web view reference never
        // outlives the popup.
        menu.dismiss()
        menu.chatWebViewRef.clear()
    }

    override fun getLayoutRes(): Int = R.layout.receiver_bubble_item
}
