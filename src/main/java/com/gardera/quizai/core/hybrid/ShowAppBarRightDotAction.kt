package com.gardera.quizai.core.hybrid

import android.view.View
import app.callbacks.ResultCode
import app.tasks.Logger2
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.R
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject
import web.hybrid.HybridWebFragment

/**
 * Action class for handling the display of a red dot on the right side of the app bar.
 */
@FeAction(name = "core_show_appbar_dot")
class ShowAppBarRightDotAction : BaseBusinessAction() {
    override fun action(
        listener: HybridStateListener?,
        params: JSONObject?,
        returnCallback: JsCallback?
    ) {
        super.action(listener, params, returnCallback)
        if (listener == null || params == null) {
            sendStatus(ResultCode.PARAMS_ERROR)
            return
        }
        
        try {
            // Get the host view from the hybrid web fragment
            val contentView = if (listener is HybridWebFragment) listener.view else null
            if (contentView == null) {
                sendStatus(ResultCode.NO_ACTIVITY_ERROR)
                return
            }
            
            // Get the dot count parameter (0 or less to hide, >0 to show)
            val count = params.optInt("count", 0)
            
            // Find the red dot view in the layout
            val dot = contentView.findViewById<View>(R.id.tv_red_dot)
            
            // Show or hide the dot based on the count
            dot?.visibility = if (count <= 0) View.GONE else View.VISIBLE
            
            sendStatus(ResultCode.SUCCESS)
        } catch (e: Throwable) {
            // Log any errors and send error status
            Logger2.log("error: ", e.message, "ShowAppBarDot")
            sendStatus(ResultCode.PARAMS_ERROR)
        }
    }
}
