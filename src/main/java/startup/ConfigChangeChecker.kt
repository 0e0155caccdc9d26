/*
 * Parses a cached init-config JSON string and copies its values into stored preferences and shared
 * state, logging each field that changed. Each field is compared before it is written, so calling
 * this again with the same config changes nothing.
 */
package startup

import android.text.TextUtils
import app.config.AppPreferences
import app.state.SharedState
import app.tasks.Logger2
import ok.ChatViewModel
import com.google.gson.Gson
import com.gardera.quizai.data.network.model.InitConfigResponse
import com.gardera.quizai.ui.pay.GooglePay
import com.tencent.mars.xlog.Log

internal suspend fun configChangeChecker(configData : String) {
    val cache = configData
    // An empty string means no cached config, so nothing is parsed or updated.
    if (TextUtils.isEmpty(cache)) {
        return
    }
    Log.e("MainViewModel", "checkConfigChange")
    // Gson throws on malformed JSON, so the string must hold a valid InitConfigResponse.
    val config: InitConfigResponse = Gson().fromJson(cache, InitConfigResponse::class.java)
    // 免费限制 改变抓日志
    val freeLimit = config.freeLimit
    if (freeLimit != AppPreferences.stuckPointLimit) {
        AppPreferences.stuckPointLimit = freeLimit
        Log.e("MainViewModel", "checkConfigChange chatLimit Changed " + config.freeLimit)
    }
    if (config.tutorialGreeting != AppPreferences.scaleString) {
        AppPreferences.scaleString = config.tutorialGreeting
        Logger2.log(
            "checkConfigChange tutorialGreeting Changed ",
            config.tutorialGreeting,
            "MainViewModel"
        )
    }

    if (config.tutorialGreetingDuration != AppPreferences.cachedScale) {
        AppPreferences.cachedScale = config.tutorialGreetingDuration
        Log.e(
            "MainViewModel",
            "checkConfigChange tutorialGreetingDuration Changed " + config.tutorialGreetingDuration
        )
    }

    // 开通VIP了，需要重置 hasVip = true
    if (config.hasVip != SharedState.hasVip) {
        SharedState.hasVip = true
        GooglePay.getInstance().enableGooglePay()

        ChatViewModel.refreshTabEvent.postValue(System.currentTimeMillis())
        Log.e("MainViewModel", "checkConfigChange hasVip Changed true")
    }
}
