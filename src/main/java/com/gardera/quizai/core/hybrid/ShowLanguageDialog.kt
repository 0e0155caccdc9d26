package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import com.dradenor.nlog.statistics.Statistics
import org.json.JSONObject

/**
 * Action class to handle showing the language selection dialog in the web view.
 * Annotated with @FeAction to register it as an H5 action.
 */
@FeAction(name = "core_aihomework_showLanguageDialog")
class ShowLanguageDialog : HybridWebAction() {
    /**
     * Handles the action of showing the language selection dialog.
     * 
     * @param activity The current activity context
     * @param params The JSON parameters containing the current language
     * @param returnCallback Callback handed to the language dialog
     */
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // Get the currently selected language from parameters
        var language = params.optString("language", "")
        
        // Show the language selection dialog
        LanguageBottomSheetDialog.show(activity, language) { selected ->
            val resultObj = JSONObject()
            resultObj.put("language", selected)
            val errorObj = JSONObject()
            errorObj.put("errNo", 0)
            errorObj.put("errMsg", "")
            errorObj.put("data", resultObj)
            returnCallback.call(errorObj)
        }
        
        // Track language selection dialog shown event
        Statistics.onNlogStatEvent("GUC_017", "translatefrom", "chat")
        Statistics.onNlogStatEvent("GUB_028", "language type", "")
    }
}
