/*
 * Loads the shortcut list by calling MainChatViewModel.fetchShortcutList with this view model.
 */
package app.chat

internal class LoadMessagesJob(
    private val viewModel: MainChatViewModel
) {

    suspend operator fun invoke() {
        MainChatViewModel.fetchShortcutList(viewModel)
    }
}
