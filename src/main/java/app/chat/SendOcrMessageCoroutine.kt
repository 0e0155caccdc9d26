/*
 * Sends one OCR result as a text message through the view model's message manager, using the
 * currently chosen translation language.
 */
package app.chat

import app.fragment.base.ObservableViewModel
import app.navigation2.ActionLoginFragment
import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog

class SendOcrMessageCoroutine(
    private val viewModel: MainChatViewModel,
    private val ocrResult: HomeDirectionArgs.GoToChat.Content.OcrResult
) {
    suspend fun execute() {
        if (viewModel.messageManager.sendOcrTextMessage(
                ocrResult.text,
                ocrResult.ocrId,
                ocrResult.category,
                LanguageBottomSheetDialog.currentTranslateToLanguage,
                {}
            ) == CallSendMessageRsp.NotLogin) {
            // Only a NotLogin response leads to the login action; any other response, including
            // failures, is ignored here.
            ObservableViewModel.sendStatus(viewModel, ActionLoginFragment(false, ""))
        }
    }

}
