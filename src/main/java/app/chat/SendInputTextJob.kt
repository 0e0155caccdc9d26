package app.chat

import app.login.LoginEvents
import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.utils.ToastHelper
import com.dradenor.nlog.statistics.Statistics

internal class SendInputTextJob(
    private val viewModel: MainChatViewModel,
    private val text: String,
    private val source: Int
) {

    suspend operator fun invoke() {
        val rsp = try {
            viewModel.messageManager.sendInputTextMessage(text, InputTextCallback(source, viewModel, null))
        } catch (e: Throwable) {
            ToastHelper.showDelayed(2132018180)
            null
        }

        if (rsp == CallSendMessageRsp.NotLogin) {
            viewModel.sendStatus(LoginEvents.loginRequired())
        }

        // Reports "0" only for Success; NotLogin, other responses and null all report "1".
        Statistics.onNlogStatEvent("GUB_019", "sendStatus", if (rsp == CallSendMessageRsp.Success) "0" else "1", "chatPageFrom", viewModel.pageName)
    }
}
