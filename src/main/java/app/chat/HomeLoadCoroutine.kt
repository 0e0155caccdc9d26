package app.chat

import app.user.UserManager
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when the home page is built and when the home asks for a refetch: brings the user's
 * info up to date.
 */
class HomeLoadCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserManager.refreshUserInfo()
    }
}
