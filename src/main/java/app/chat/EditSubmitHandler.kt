/*
 * Acts as the submit callback for the edit view: it posts command action 1, then runs
 * SendEditTextJob on the IO dispatcher with the stored selection range and text length.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.fragment.action.FragmentCommandAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditSubmitHandler(
    private val viewModel: BaseChatViewModel,
    private val selRange: Int,
    private val textLength: Int
) : Function1<String, Unit> {

    override fun invoke(content: String) {
        viewModel.sendEvent(FragmentCommandAction(1))
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SendEditTextJob(viewModel, content, selRange, textLength).invoke()
        }
    }
}
