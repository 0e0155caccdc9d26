package app.chat

import app.analytics.DeliverEvents
import app.config.ActivityTracker
import app.core.ServiceLocator
import app.tasks.Logger2
import com.baidu.homework.common.ui.widget.JsApiHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.utils.KeyboardUtil
import com.tencent.mars.xlog.Log
import coroutine.CoroutineLauncher
import dispatch.DispatcherHolder
import lifecycle.ActivityHolder
import menu.ChatMenuHelper
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * Actions handled here return early. Every other action goes to BridgeCommandCoroutine, which
 * answers through returnCallback.
 */
class WebActionListener(private val fragment: BaseChatFragment) : JsApiHandler {
    override fun handleCall(action: String, params: JSONObject, returnCallback: JsCallback) {
        Log.e(fragment.getLogTag(), "addActionListener, action $action, params $params,viewModel")
        // This branch has no return, so core_pageInitiated also reaches the generic dispatch at
        // the end.
        if (action == "core_pageInitiated") {
            fragment.setLastEvalTime(System.currentTimeMillis())
            // Render cost is render-finished time minus page-ready time. Example: 1500 - 1200
            // gives 300.
            val cost = (fragment.getLastEvalTime() - fragment.getPageReadyTime()).toString()
            Log.e(
                fragment.getLogTag(),
                "onFERenderFinished, cost: $cost, feRenderFinishedTimestamp: ${fragment.getLastEvalTime()}, webViewPageFinishedTimestamp: ${fragment.getPageReadyTime()}"
            )
            DeliverEvents.logNlogStatEvent(
                "CHAT_PAGE_RENDER_FINISHED",
                "cost",
                cost,
                "chatFrom",
                fragment.getLogTag()
            )
        }
        if (action == "core_msgContainerHeightChange") {
            // This action is handled only here and never reaches the generic dispatch.
            val returnHeight = params.optDouble("height", 0.0)
            val context = ActivityTracker.currentContext() ?: ServiceLocator.getAppContext()
            val resources = context.getResources()
            val density = resources?.displayMetrics?.density ?: 0f
            (returnHeight * density).roundToInt()
            return
        }
        if (action == "core_showContextMenu") {
            // Menu requests are dropped while the fragment is paused.
            if (fragment.paused) {
                return
            }
            // Any exception from dismissing or showing is logged with its message and then
            // swallowed.
            val error = runCatching {
                if (params.optInt("show") == 0) {
                    ChatMenuHelper.dismiss()
                } else {
                    var density = 0f
                    // The menu is shown only when the status bar offset is used. If the context,
                    // resources or metrics are missing, the density stays 0.
                    if (fragment.getUsesStatusBarOffset()) {
                        val ctx = fragment.getContext()
                        if (ctx != null) {
                            val resources = ctx.getResources()
                            if (resources != null) {
                                val displayMetrics = resources.displayMetrics
                                if (displayMetrics != null) {
                                    density = displayMetrics.density
                                }
                            }
                        }
                        // Page coordinates are scaled by density. Example: x 100 at density 3
                        // gives 300. Y also gets the content top offset added.
                        val px = params.optDouble("x") * density
                        val py = params.optDouble("y") * density
                        val localId = params.optString("localId")
                        val targetY = py + fragment.getContentTopOffset()
                        val root = fragment.getView()
                        if (root != null) {
                            val viewContext = root.context
                            ChatMenuHelper.show(viewContext, Pair(px, targetY), localId, fragment.chatWebView, fragment.getChatModel(), fragment.getPageName())
                        }
                    }
                }
            }.exceptionOrNull()
            if (error != null) {
                Logger2.logWithPrefix("showChatMessageMenu.error ", error.message, fragment.getLogTag())
                return
            }
            return
        }
        if (action == "core_aihomework_touchstart") {
            // Touch start hides the keyboard only when returnsWebView() is true.
            if (fragment.returnsWebView()) {
                KeyboardUtil.hideKeyboard(fragment.navigationActivity)
            }
            return
        }
        val chatModel = fragment.getChatModel()
        val onSupport = ActionSupportCallback(fragment, action, params, returnCallback)
        val scope = ActivityHolder.scopeOf(chatModel)
        // Remaining actions run on the IO dispatcher within the chat model's scope.
        CoroutineLauncher.launch(scope, DispatcherHolder.io, 0, BridgeCommandCoroutine(returnCallback, chatModel, action, null, onSupport, params), 2)
        return
    }
}
