/*
 * Handles JavaScript bridge calls from the chat page by action name. Container-height,
 * context-menu and touch-start actions are handled here and return early. core_pageInitiated is
 * logged and then still falls through. Every other action is run by BridgeCommandCoroutine on the
 * IO dispatcher in the chat view model's scope, together with an ActionSupportCallback built from
 * the same call.
 */
package app.chat

import app.analytics.DeliverEvents
import app.config.ActivityTracker
import app.core.ServiceLocator
import app.tasks.Logger2
import com.baidu.homework.common.ui.widget.JsApiHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.utils.KeyboardUtil
import com.tencent.mars.xlog.Log
import androidx.lifecycle.viewModelScope
import app.device4.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.roundToInt

class WebActionListener(private val fragment: BaseChatFragment<*>) : JsApiHandler {
    override fun handleCall(action: String, params: JSONObject, returnCallback: JsCallback) {
        Log.e(fragment.getLogTag(), "addActionListener, action $action, params $params,viewModel")
        if (action == "core_pageInitiated") {
            fragment.lastEvalTime = System.currentTimeMillis()
            // Render cost in milliseconds; for example, page ready at 1200 and this call at 1500
            // gives 300.
            val cost = (fragment.lastEvalTime - fragment.pageReadyTime).toString()
            Log.e(
                fragment.getLogTag(),
                "onFERenderFinished, cost: $cost, feRenderFinishedTimestamp: ${fragment.lastEvalTime}, webViewPageFinishedTimestamp: ${fragment.pageReadyTime}"
            )
            // This action does not return, so it also goes on to the generic bridge dispatch
            // below.
            DeliverEvents.logNlogStatEvent(
                "CHAT_PAGE_RENDER_FINISHED",
                "cost",
                cost,
                "chatFrom",
                fragment.getLogTag()
            )
        }
        if (action == "core_msgContainerHeightChange") {
            // A missing height reads as 0.0.
            val returnHeight = params.optDouble("height", 0.0)
            val context = ActivityTracker.getCurrentActivity() ?: ServiceLocator.appContext
            val resources = context.getResources()
            val density = resources?.displayMetrics?.density ?: 0f
            (returnHeight * density).roundToInt()
            return
        }
        if (action == "core_showContextMenu") {
            // While the fragment is paused the menu request is dropped without reaching the
            // generic bridge.
            if (fragment.paused) {
                return
            }
            val error = runCatching {
                if (params.optInt("show") == 0) {
                    DeviceIdProvider.dismissChatMenu()
                } else {
                    var density = 0f
                    // When usesStatusBarOffset is false nothing is shown, since the menu code sits
                    // inside this check.
                    if (fragment.usesStatusBarOffset()) {
                        val ctx = fragment.context
                        if (ctx != null) {
                            val resources = ctx.getResources()
                            if (resources != null) {
                                val displayMetrics = resources.displayMetrics
                                if (displayMetrics != null) {
                                    density = displayMetrics.density
                                }
                            }
                        }
                        // Coordinates scale by device density, which stays 0 if the context or
                        // metrics are missing; for example, x 100 at density 3 gives 300.
                        val px = params.optDouble("x") * density
                        val py = params.optDouble("y") * density
                        val localId = params.optString("localId")
                        // Only y is shifted by the content top offset; x is used as scaled.
                        val targetY = py + fragment.getContentTopOffset()
                        val root = fragment.view
                        if (root != null) {
                            val viewContext = root.context
                            DeviceIdProvider.showChatMessageMenu(viewContext, Pair(px, targetY), localId, fragment.chatListWebView, fragment.getChatModel(), fragment.getPageName())
                        }
                    }
                }
            }.exceptionOrNull()
            // Exceptions from dismissing or showing the menu are caught and logged rather than
            // thrown to the bridge.
            if (error != null) {
                Logger2.logWithPrefix("showChatMessageMenu.error ", error.message, fragment.getLogTag())
                return
            }
            return
        }
        if (action == "core_aihomework_touchstart") {
            // The keyboard is hidden only while windowFlagSet is true.
            if (fragment.windowFlagSet) {
                KeyboardUtil.hideKeyboard(fragment.navigationActivity)
            }
            return
        }
        val chatModel = fragment.getChatModel()
        // Passed to the coroutine together with returnCallback for this call.
        val onSupport = ActionSupportCallback(fragment, action, params, returnCallback)
        chatModel.viewModelScope.launch(Dispatchers.IO) {
            BridgeCommandCoroutine(returnCallback, chatModel, action, onSupport, params).execute()
        }
        return
    }
}
