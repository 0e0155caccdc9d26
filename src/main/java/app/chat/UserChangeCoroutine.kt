/*
 * Reloads the view model's session only when computeUserId differs from the stored userId; an
 * unchanged id returns without logging.
 */
package app.chat

import com.tencent.mars.xlog.Log

class UserChangeCoroutine(private val viewModel: BaseChatViewModel) {
    suspend fun handleChangeUser() {
        val oldUserSenderId = viewModel.userId
        val newUserSenderId = viewModel.computeUserId()
        if (oldUserSenderId == newUserSenderId) {
            return
        }
        Log.e(
            viewModel.logTag, "handleChangeUser." +
                "reset oldUserSenderId: $oldUserSenderId, newUserSenderId: $newUserSenderId"
        )
        viewModel.reloadSession()
    }
}
