/*
 * Decides at startup whether to take the network path or the cached-config path. A changed version
 * code counts as an install or an upgrade. On a change, the code fixes the old-user flag once,
 * logs the event, and clears the cached config, user info, subscribe data and the single-question
 * reply count. Because the config cache is cleared on every version change, the first launch of
 * each version takes the network path.
 */
package startup

import android.text.TextUtils
import app.analytics.DeliverEvents
import app.camera.CameraModeUtil
import app.config.AppPreferences
import app.core.ServiceLocator
import com.google.gson.Gson
import com.gardera.quizai.data.network.model.InitConfigResponse
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.utils.AppInfoUtils
import com.gardera.quizai.utils.QuizPreferences
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun versionUpgradeCheck(mainActivity: MainActivity) {
    val fromCurVersionCode = AppInfoUtils.versionCode.toString()

    // 比较版本 确认是否更新
    val lastVersionCode = AppPreferences.lastVc
    if (fromCurVersionCode != lastVersionCode) {
        // An empty lastVc means a fresh install, so markForeground is called only for real
        // upgrades.
        if (lastVersionCode.isNotEmpty()) {
            AppPreferences.markForeground()
        }

        // 第一次安装app的时候，确定老用户标识， 启动后不再改变
        if (mainActivity.getViewModel().oldUserFlag == -1) {
            // The flag becomes 1 when no config was ever cached and 2 when one was; it is set only
            // while it is still -1.
            mainActivity.getViewModel().oldUserFlag =
                if (TextUtils.isEmpty(mainActivity.getViewModel().initConfigData)) 1 else 2
        }
        // lastVc still holds the previous version here; it is overwritten further down.
        Log.e(
            "MainActivity",
            "version upgrade, curVc: $fromCurVersionCode, lastVc: ${AppPreferences.lastVc}"
        )
        DeliverEvents.logNlogStatEvent(
            "VERSION_UPGRADE",
            "curVc",
            fromCurVersionCode,
            "lastVc",
            AppPreferences.lastVc
        )

        //clear cache
        mainActivity.getViewModel().initConfigData = ""
        AppPreferences.userInfoData = ""
        AppPreferences.subscribeHomeData = ""

        //版本更新 清理掉单张图片的使用次数
        QuizPreferences.singleQuestionReplyCount = 0
    }

    // 记录版本号
    Log.e("MainActivity", "  viewModel.oldUserFlag ->" + mainActivity.getViewModel().oldUserFlag)
    AppPreferences.lastVc = fromCurVersionCode

    val cache = mainActivity.getViewModel().initConfigData
    val isEmpty = TextUtils.isEmpty(cache)
    Log.e("MainActivity", " oldUserFlag TextUtils.isEmpty(cache) ->$isEmpty")
    // Example: a stored lastVc of "41" with a current version of 42 clears the cache above, so
    // this branch runs. The same version with cached JSON takes the else branch.
    if (isEmpty) {
        CameraModeUtil.pending = true
        val currentTimeMillis = System.currentTimeMillis()
        mainActivity.getViewModel().newUserTimeStamp = currentTimeMillis
        Log.e("MainActivity", "viewModel.newUserTimeStamp ->" + mainActivity.getViewModel().newUserTimeStamp)

        // 新用户
        ServiceLocator.appScope.launch(Dispatchers.IO) {
            networkRequestTask(mainActivity)
        }
    } else {
        //老用户
        MainViewModel.loadingLiveData.value = true
        CameraModeUtil.pending = false
        GlobalScope.launch(Dispatchers.IO) {
            configLoadTask(mainActivity)
        }
        val initConfigResponse: InitConfigResponse = Gson().fromJson(
            mainActivity.getViewModel().initConfigData,
            InitConfigResponse::class.java
        )
        android.util.Log.e("MainActivity", "initDataFromCache:data-> $initConfigResponse")
        MainActivity.saveInitConfig(initConfigResponse)
        withContext(Dispatchers.Main) {
            mainActivity.showMainUI()
        }
    }
}
