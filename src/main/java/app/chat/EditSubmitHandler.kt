package app.chat

import androidx.lifecycle.viewModelScope
import app.action.LiveFragment1Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EditSubmitHandler(
    private val viewModel: ChatEditViewModel,
    private val selRange: Int,
    private val textLength: Int
) : Function1<String, Unit> {

    /**
     * The action is sent on the caller's thread first; the text is then sent on IO without
     * waiting.
     */
    override fun invoke(content: String) {
        viewModel.sendEvent(LiveFragment1Action(1))
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SendEditTextJob(viewModel, content, selRange, textLength).invoke()
        }
    }
}
