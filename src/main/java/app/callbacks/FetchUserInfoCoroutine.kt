/*
 * Refreshes the user, converts it to JSON via Gson and replies through refreshUserInfoContinuation
 * on the main thread.
 */
package app.callbacks

import app.core.ServiceLocator
import app.user.UserManager
import com.gardera.quizai.core.hybrid.RefreshUserInfoAction
import com.gardera.quizai.core.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Fetches user info asynchronously
 */
suspend fun fetchUserInfoCoroutine(action: RefreshUserInfoAction) {
    // A null refresh still gets a reply, built from a user with empty fields and uid 0.
    val user = UserManager.refreshUserInfo() ?: User(uss = "", uid = 0L, uname = "")
    val data = JSONObject(ServiceLocator.getGson().toJson(user))
    withContext(Dispatchers.Main) {
        refreshUserInfoContinuation(action, data)
    }
}
