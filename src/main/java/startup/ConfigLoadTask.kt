/*
 * Takes the init config string from MainActivity and checks it for changes on an IO coroutine in
 * the view model's scope. It then refreshes user info and fetches the subscribe home data.
 */
package startup

import androidx.lifecycle.viewModelScope
import app.user.UserManager
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.utils.SubscribeUrlBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun configLoadTask(mainActivity: MainActivity) {
    val initAppConfig: String = MainActivity.initAppConfig(mainActivity)
    mainActivity.getViewModel().viewModelScope.launch(Dispatchers.IO) {
        configChangeChecker(initAppConfig)
    }
    UserManager.refreshUserInfo()
    SubscribeUrlBuilder.fetchSubscribeHome()
}
