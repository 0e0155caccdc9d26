package app.callbacks

import com.gardera.quizai.core.hybrid.RefreshUserInfoAction
import org.json.JSONObject

/**
 * Called on main thread with result after user info refresh
 */
fun refreshUserInfoContinuation(action: RefreshUserInfoAction, userInfo: JSONObject) {
    // Every refresh reports with the same empty string, 0 and true.
    action.sendResult("", userInfo, 0, true)
}
