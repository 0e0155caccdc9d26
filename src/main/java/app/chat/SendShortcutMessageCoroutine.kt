/*
 * Sends a shortcut's ask text and scene id through the message manager with the current
 * translation language, passing an empty completion lambda.
 */
package app.chat

import app.fragment.base.ObservableViewModel
import app.navigation2.ActionLoginFragment
import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog

class SendShortcutMessageCoroutine(
    private val viewModel: MainChatViewModel,
    private val shortcutItem: GetShortcutListResponse.ShortcutItem
) {
    suspend fun execute() {
        if (viewModel.messageManager.sendShortcutMessage(
                shortcutItem.ask,
                shortcutItem.sceneId,
                LanguageBottomSheetDialog.currentTranslateToLanguage
            ) { } == CallSendMessageRsp.NotLogin) {
            // A NotLogin response posts the login action to the view model; other responses are
            // dropped.
            ObservableViewModel.sendStatus(viewModel, ActionLoginFragment(false, ""))
        }
    }

}
