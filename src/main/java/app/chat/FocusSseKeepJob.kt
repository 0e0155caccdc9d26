/*
 * Logs a line, then asks the view model's network service to keep the SSE connection alive.
 */
package app.chat

import android.util.Log

internal class FocusSseKeepJob(
    private val viewModel: MainChatViewModel
) {

    suspend operator fun invoke() {
        Log.e("BaseChatViewModel", "onFocusChanged:sseLiveKeep  ")
        viewModel.networkService.sseKeepAlive()
    }
}
