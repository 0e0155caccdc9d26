/*
 * Shows a delayed toast: code 0 selects the loading tip string, and any other code selects the
 * server-busy string.
 */
package app.callbacks

import com.gardera.quizai.R
import com.gardera.quizai.utils.ToastHelper

object ToastShowAction : (Int) -> Unit {
    override fun invoke(message: Int) {
        val resId = when (message) {
            0 -> R.string.search_result_loading_tips
            else -> R.string.chat_single_server_busy
        }
        ToastHelper.showDelayed(resId)
    }
}
