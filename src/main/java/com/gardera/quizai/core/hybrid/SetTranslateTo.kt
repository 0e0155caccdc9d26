package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * The SetTranslateTo class is responsible for handling the action of setting the target language for translation.
 * It is annotated with @FeAction to register it as an H5 action for WebView communication.
 * 
 * The class extends [HybridWebAction] to handle communication between the web view and the native app.
 * It provides a mechanism for the web content to trigger language translation settings.
 */
@FeAction(name = "core_aihomework_setTranslateTo")
class SetTranslateTo : HybridWebAction() {
    /**
     * Handles the action triggered from the web view to set the target language for translation.
     * 
     * @param activity The current activity context
     * @param params The JSON object containing the language preference
     * @param returnCallback Callback to notify the result of the action
     */
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // Extract the language code from the parameters, defaulting to empty string if not found
        var language = params.optString("language", "")
        
        // Update the language setting in the LanguageBottomSheetDialog
        LanguageBottomSheetDialog.setTranslateToLanguage(language)
        
        // Prepare the response object
        val obj = JSONObject()
        obj.put("errNo", 0)
        
        // Send the response back to the web view
        returnCallback.call(obj)
    }
}
