/*
 * Runs the network startup. It arms a 6-second fallback, fetches app config and user info
 * concurrently, then shows the main UI and signals that loading is done.
 */
package startup

import app.config.AppPreferences
import app.user.UserManager
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.utils.MainThreadPoster
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.networkRequestTask(mainActivity: MainActivity) {
    val currentTimeMillis = System.currentTimeMillis()
    Log.i(
        "MainActivity",
        "start network request===========================================，isOverInstall ：" + AppPreferences.inForeground
    )
    // 超时处理
    MainThreadPoster.handler.postDelayed(
        mainActivity.backPressedCallback,
        6000L
    )

    // Both requests start before either is awaited, so the total wait is roughly that of the
    // slower one.
    val deferred = async { mainActivity.appConfigInit() }
    val deferred2 = async { UserManager.refreshUserInfo() }

    deferred.await()
    deferred2.await()
    withContext(Dispatchers.Main) {
        mainActivity.showMainUI()
    }
    Log.i("MainActivity", "end network request===========================================")
    Log.i(
        "MainActivity",
        "network request costTime :" + (System.currentTimeMillis() - currentTimeMillis)
    )
    MainThreadPoster.handler.removeCallbacks(mainActivity.backPressedCallback)
    //设置初始化 完成
    withContext(Dispatchers.Main) {
        // LiveData.value may only be set on the main thread, hence the switch of dispatcher.
        MainViewModel.loadingLiveData.value = true
    }
}
