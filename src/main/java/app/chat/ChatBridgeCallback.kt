/*
 * Handles values from observers of the chat screen: the kind set at construction decides how the
 * untyped value is cast. It also decides whether the value goes to the chat web view as a script,
 * to the view model as a JavaScript action, or to a fragment UI update.
 */
package app.chat

import app.config.AppPreferences
import app.fragment.action.CallJsAction
import com.gardera.quizai.core.user.User
import com.tencent.mars.xlog.Log
import org.json.JSONObject

// Observer callbacks of MainChatFragment, the handled value is chosen by kind.
class ChatBridgeCallback(private val fragment: MainChatFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val n = p as Number
                val subState = n.toInt()
                // The && guard makes the script do nothing when the page has not defined
                // setSubscribeState.
                fragment.chatListWebView.evaluateJavascript("window.setSubscribeState && window.setSubscribeState($subState)", ReceiveValueCallback(4))
            }
            1 -> {
                val json = p as JSONObject?
                if (json != null) {
                    fragment.viewModel.sendEvent(CallJsAction("updateMessage", json))
                }
            }
            2 -> {
                val b = p as Boolean
                fragment.updateSendButtons(b)
            }
            3 -> {
                val user = p as User?
                if (user != null && user.vipStatus == 1) {
                    fragment.updateBannerVisibility()
                }
            }
            else -> {
                // Any kind other than 0 to 3 expects a String; a blank value is skipped entirely.
                val appState = p as String
                if (appState.isNotBlank()) {
                    Log.e("MainChatFragment", "updateAppBussState $appState")
                    val hWebView = fragment.chatListWebView
                    // The script sends the stored AppPreferences.zeroString, not the observed
                    // string.
                    val js = "window.setAppBussState(\"${AppPreferences.zeroString}\")"
                    hWebView.evaluateJavascript(js, ReceiveValueCallback(5))
                    // The shared string is reset to empty only after the script has been sent.
                    MainChatViewModel.stringData.setValue("")
                }
            }
        }
    }
}
