/*
 * Switches the app language to the page's "language" value. It stores the value in AppPreferences
 * and SecureConfig, sets it as the common "lang" network parameter and updates the translate-to
 * language, then reports SUCCESS. A missing listener or params gives PARAMS_ERROR.
 */
package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import app.config.AppPreferences
import app.config3.SecureConfig
import com.baidu.homework.common.net.Net
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_aihomework_changeAppLanguage")
class ChangeLanguageAction : BaseBusinessAction() {



    override fun action(hybridStateListener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(hybridStateListener, params, jsCallback)
        if (hybridStateListener != null && params != null) {
            AppPreferences.rebuild = true
            // A missing key yields an empty string, which is still stored and reported as success.
            val language = params.optString("language", "")
            AppPreferences.localePrefs = language
            SecureConfig.cachedSecret = language
            Net.setCommonParams("lang", language)
            // Reads localePrefs back through the ISO lookup so the dialog gets its own language
            // value, not the raw code.
            LanguageBottomSheetDialog.setTranslateToLanguage(LanguageBottomSheetDialog.getTranslateToLanguageByISO(AppPreferences.localePrefs))
            sendStatus(ResultCode.SUCCESS)
        } else {
            sendStatus(ResultCode.PARAMS_ERROR)
        }

    }
}
