package app.callbacks

import app.user.UserManager
import com.gardera.quizai.core.hybrid.LogoutAction
import com.gardera.quizai.utils.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs out for the page, shows text when it worked and reports the outcome on the main thread.
 */
suspend fun logoutTask(text: String, action: LogoutAction) {
    val isSucceed = UserManager.logout()
    withContext(Dispatchers.Main) {
        if (isSucceed) {
            ToastHelper.showMessage(text)
        }
        @Suppress("UNCHECKED_CAST")
        (LogoutResultSuspend(action, isSucceed, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
    }
}
