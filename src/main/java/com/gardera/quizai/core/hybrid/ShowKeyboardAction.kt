package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.view.WindowManager
import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject
import runnables.ActivityRunnable
import hybrid.HybridPageHost

/**
 * Action class to handle showing the keyboard in the web view.
 * This is used when the web content needs to show the keyboard programmatically.
 */
@FeAction(name = "core_ShowKeyboard")
class ShowKeyboardAction : BaseBusinessAction() {
    companion object {
        // Soft input mode applied before showing the keyboard
        const val DEFAULT_SOFT_INPUT_MODE = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
    }
    
    override fun action(
        listener: HybridStateListener?,
        params: JSONObject?,
        returnCallback: JsCallback?
    ) {
        super.action(listener, params, returnCallback)
        val ref = activityRef
        if (ref == null) {
            sendStatus(ResultCode.NO_ACTIVITY_ERROR)
            return
        }
        val activity = ref.get() as Activity?
        if (activity != null) {
            activity.window.setSoftInputMode(DEFAULT_SOFT_INPUT_MODE)
            if (listener is HybridPageHost) {
                callback?.getWebview()?.requestFocus()
            }
            activity.window?.decorView?.postDelayed(ActivityRunnable(activity, 1), 300L)
        }
    }

}
