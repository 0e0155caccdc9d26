/*
 * Checks the page's mode against DarkModeUtils.validCodes, saves it to AppPreferences.nightMode
 * and then applies it through AppCompatDelegate.
 */
package com.gardera.quizai.core.hybrid

import androidx.appcompat.app.AppCompatDelegate
import app.callbacks.ResultCode
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import com.gardera.quizai.utils.DarkModeUtils
import hybrid.HybridStateListener
import org.json.JSONObject

/**
 * Changes the app's appearance: mode 1 light, 2 dark, -1 as the system. The choice is kept for
 * the next starts.
 */
@FeAction(name = "core_aihomework_changeAppearance")
class DarkModeAction : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(listener, params, jsCallback)
        if (activityRef?.get() == null) {
            return
        }
        // Missing params or a missing mode become 0, which is then judged like any other code.
        val mode = params?.optInt("mode", 0) ?: 0
        if (!DarkModeUtils.validCodes.contains(mode)) {
            sendStatus(ResultCode.PARAMS_ERROR)
            return
        }
        AppPreferences.nightMode = mode
        // The answer goes out before the mode is applied, since setDefaultNightMode can recreate
        // running activities and this page with them.
        sendStatus(ResultCode.SUCCESS)
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
