/*
 * Logs the user out, shows one of two string-resource toasts depending on whether logout returned
 * true, then refreshes user info either way.
 */
package syrania

import com.gardera.quizai.utils.ToastHelper
import app.user.UserManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.toastCoroutine() {
    val result = UserManager.logout()
    val message = if (result) {
        2132018177
    } else {
        2132017858
    }
    ToastHelper.showDelayed(message)
    UserManager.refreshUserInfo()
}
