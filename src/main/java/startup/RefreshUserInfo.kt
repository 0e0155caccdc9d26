/*
 * Logs, then refreshes the user's info through UserManager and returns that call's result.
 */
package startup

import app.user.UserManager
import com.gardera.quizai.ui.MainActivity
import com.tencent.mars.xlog.Log

class RefreshUserInfo {
    suspend operator fun invoke(): Any? {
        Log.i("MainActivity", "refreshUserInfo")
        return UserManager.refreshUserInfo()
    }
}
