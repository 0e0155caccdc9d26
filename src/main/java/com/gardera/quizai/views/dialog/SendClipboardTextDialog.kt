/*
 * Builds a dialog that shows clipboard text in a scrollable view and offers to submit it. On
 * confirm, if StatParamCollector.isEnabled() is true and the text holds a URL, the first URL is
 * opened through ChatViewModel.openUrl. Otherwise a navigation to the home chat, with the text as
 * input, is emitted through the view model. Statistics events record when the dialog is created,
 * confirmed and cancelled.
 */
package com.gardera.quizai.views.dialog

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import ok.ChatViewModel
import com.gardera.quizai.R
import com.gardera.quizai.arch.BaseActivity
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.dradenor.nlog.statistics.Statistics
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.navigation2.ActionGlobalHomeFragment
import app.stats.StatParamCollector
import app.fragment.base.ObservableViewModel
import app.fragment.base.emitStatus

class SendClipboardTextDialog(
    val vm: ObservableViewModel,
    val clipboardText: String
) : DialogBuilder {

    companion object {
        private const val TAG = "SendClipboardTextDialog"
    }

    /**
     * This fires when the object is constructed, before build() runs, so it is logged even if the
     * dialog is never shown.
     */
    init {
        Statistics.onNlogStatEvent("GUB_040")
    }

    override fun build(dialog: QuestionAiBaseDialog) {
        dialog.setTitle(R.string.share_tip)
        val rootView = LayoutInflater.from(dialog.context)
            .inflate(R.layout.dialog_content_view_with_scroll, null)
        val contentView = rootView.findViewById<TextView>(R.id.contentView)
        // A scrolling movement method lets long clipboard text scroll inside the TextView.
        contentView.movementMethod = ScrollingMovementMethod.getInstance()
        contentView.text = clipboardText
        dialog.setView(rootView)
        dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
            setText(R.string.go_submit_question)
            onClick {
                if (StatParamCollector.isEnabled()) {
                    // Open the first URL found in the clipboard text instead of sending it to chat
                    val pattern =
                        Pattern.compile("(https?|http?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]")
                    val matcher: Matcher = pattern.matcher(clipboardText)
                    // find() stops at the first match. When nothing matches, the empty result
                    // falls through to the chat path.
                    val matchUrl = if (matcher.find()) matcher.group() else ""
                    if (matchUrl.isNotEmpty()) {
                        ChatViewModel.openUrl(matchUrl)
                        // Returning here skips both the chat navigation and the GUB_041 event.
                        return@onClick
                    }
                }
                (dialog.activity as? BaseActivity)?.let {
                    // The emission runs in the activity's lifecycle scope, so it is tied to that
                    // activity's lifetime.
                    it.lifecycleScope.launch {
                        vm.emitStatus(
                            ActionGlobalHomeFragment(
                                HomeDirectionArgs.GoToChat(
                                    content = HomeDirectionArgs.GoToChat.Content.InputText(
                                        clipboardText
                                    ),
                                    from = 1
                                )
                            ),
                            false
                        )
                    }
                }
                Statistics.onNlogStatEvent("GUB_041")
            }
        }
        dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE) {
            setText(R.string.common_cancel)
            onClick {
                Statistics.onNlogStatEvent("GUB_042")
            }
        }
    }

}
