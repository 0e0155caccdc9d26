/*
 * Sends typed input through the message manager and reacts to the events it reports. On the
 * sendability check it may clear the input field and logs an INPUT_SEND stat. On a finished send
 * it marks where the content came from. The response returned afterwards decides whether a login
 * prompt is shown and sets the status in the GUB_019 stat.
 */
package app.chat

import app.analytics.DeliverEvents
import app.fragment.base.ObservableViewModel
import app.navigation2.ActionLoginFragment
import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.utils.ToastHelper
import com.dradenor.nlog.statistics.Statistics
import kotlin.coroutines.cancellation.CancellationException

internal class SendInputTextJob(
    private val viewModel: MainChatViewModel,
    private val text: String,
    private val source: Int
) {

    suspend operator fun invoke() {
        // rsp holds the response of sendInputTextMessage, or null when that call throws anything
        // other than cancellation.
        val rsp = try {
            viewModel.messageManager.sendInputTextMessage(text) { event ->
                // Source 1 counts as external; every other source is internal.
                val external = source == 1
                if (event is MessengerEvent.CheckSendableResEvent) {
                    // The input is cleared only when the check returned Success and the source is
                    // not external.
                    if (event.checkRes == CallSendMessageRsp.Success && !external) {
                        viewModel.textField.set("")
                    }
                    // Reported value: 0 sendable, 2 offline, 4 transferring, -1 otherwise
                    val clickable = when (event.checkRes) {
                        CallSendMessageRsp.Success -> 0
                        CallSendMessageRsp.Offline -> 2
                        CallSendMessageRsp.Transferring -> 4
                        else -> -1
                    }
                    DeliverEvents.logNlogStatEvent("INPUT_SEND", "clickable", clickable.toString())
                }
                // Finished sends record 4 when the source is external and 1 otherwise.
                if (event is MessengerEvent.OnSendFinished) {
                    event.sendMessage.askContentFrom = if (external) 4 else 1
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ToastHelper.showDelayed(2132018180)
            null
        }

        // A null rsp is neither NotLogin nor Success, so a failed send skips the login prompt and
        // is reported below with sendStatus 1.
        if (rsp == CallSendMessageRsp.NotLogin) {
            ObservableViewModel.sendStatus(viewModel, ActionLoginFragment(false, ""))
        }

        Statistics.onNlogStatEvent("GUB_019", "sendStatus", if (rsp == CallSendMessageRsp.Success) "0" else "1", "chatPageFrom", viewModel.pageName)
    }
}
