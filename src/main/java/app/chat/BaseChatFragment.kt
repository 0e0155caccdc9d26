/*
 * Base chat fragment built around a hybrid web view that it looks up in onViewCreated and then
 * drives with JavaScript through evaluateScript, stopReply, scrollToBottom and the static
 * requestMsgContainerHeight. Subclasses supply the page name, chat model and content top offset,
 * and may override onKeyboardHeightChanged and resetTranslation. A keyboard layout listener keyed
 * by this object's identity hash is added when the view is created, and removed with the same key
 * in onDestroy. Hiding or destroying the fragment dismisses the chat menu. If windowFlagSet is
 * true, it also resets the activity's soft input mode.
 */
package app.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import app.device4.DeviceIdProvider
import app.mivelin.ChatEntry
import app.mivelin.FeRouterHelper
import app.fragment.base.LazyBottomPaddingFragment
import app.user.UserManager
import com.gardera.quizai.R
import com.gardera.quizai.utils.KeyboardUtil
import com.tencent.mars.xlog.Log
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.statistics.Statistics
import org.json.JSONObject

abstract class BaseChatFragment<Binding : ViewDataBinding> : LazyBottomPaddingFragment<Binding>() {

    /**
     * Built once per fragment instance, when the fragment is constructed.
     */
    protected val baseUrl = FeRouterHelper.buildPageUrl(ChatEntry.INSTANCE)

    protected var pageStartTime: Long = 0
    var pageReadyTime: Long = 0
    var lastEvalTime: Long = 0
    protected var webViewInitialized = false
    var paused = false

    companion object {
        const val FLAG_NONE = 0

        @JvmStatic
        fun requestMsgContainerHeight(fragment: BaseChatFragment<*>, callback: (Int) -> Unit) {
            // chatListWebView is lateinit, so reading it before onViewCreated assigned it throws.
            // runCatching swallows that, and the callback is then never invoked.
            runCatching {
                fragment.chatListWebView.evaluateJavascript(
                    "window.getMsgContainerHeight && window.getMsgContainerHeight()",
                    JsEvalCallback(fragment, callback, 2)
                )
            }
        }
    }

    abstract fun getPageName(): String

    open fun usesStatusBarOffset(): Boolean = showToolbar

    lateinit var chatListWebView: CacheHybridWebView
    abstract fun getChatModel(): MainChatViewModel

    abstract fun getContentTopOffset(): Int
    open fun getLogTag(): String = logTag

    private val showToolbar = true
    private val logTag = "BaseChatFragment"

    /**
     * Logs the script before the guard, so scripts sent before the web view exists are still
     * logged, then dropped.
     */
    override fun evaluateScript(script: String) {
        Log.e(getLogTag(), "onEvalJavascript.start: $script")
        if (!::chatListWebView.isInitialized) return
        chatListWebView.evaluateJavascript(
            script,
            JsEvalCallback(this, script, 0)
        )
    }

    fun stopReply() {
        runCatching {
            chatListWebView.evaluateJavascript(
                "window.stopReply && window.stopReply()",
                ReceiveValueCallback(0)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(getLogTag(), "onDestroy")
        if (::chatListWebView.isInitialized) {
            // The loaded page is replaced with an empty document before history is cleared and the
            // view released.
            chatListWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            chatListWebView.clearHistory()
            chatListWebView.release()
        }

        DeviceIdProvider.dismissChatMenu()
        // windowFlagSet is never cleared here, so every later hide or destroy resets the soft
        // input mode again.
        if (windowFlagSet) {
            KeyboardUtil.resetSoftInputMode(navigationActivity)
        }
        // Uses the same identityHashCode key as addLayoutListener in onViewCreated, so only this
        // fragment's listener is removed.
        navigationActivity?.let { activity ->
            KeyboardUtil.removeLayoutListener(activity.window, System.identityHashCode(this))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            DeviceIdProvider.dismissChatMenu()
            if (windowFlagSet) {
                KeyboardUtil.resetSoftInputMode(navigationActivity)
            }
        }
    }

    internal var windowFlagSet = false
    private var keyboardState = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the lookup throws, or yields null, chatListWebView stays unassigned; the
        // isInitialized guards and runCatching calls elsewhere cope with that.
        try {
            chatListWebView = binding.root.findViewById(R.id.chat_list_web_view)
        }catch (e: Exception){
            android.util.Log.e("BaseChatFragment", "onViewCreated: ")
        }


        // Runs on each user emission, including the current value delivered when the view
        // lifecycle starts, so the chat model is initialized again after every user change.
        UserManager.getUserLiveData().observe(viewLifecycleOwner) { _ ->
            getChatModel().initialize()
        }
        navigationActivity?.let { activity ->
            KeyboardUtil.addLayoutListener(
                activity.window,
                System.identityHashCode(this)
            ) { keyboardHeight: Int ->
                onKeyboardHeightChanged(keyboardHeight)
                // The listener's lambda must return Unit, so the value is given explicitly.
                Unit
            }
        }
        // The statistic is skipped when the page name is empty.
        if (!TextUtils.isEmpty(getPageName())) {
            Statistics.onNlogStatEvent("GUB_005", "chatPageFrom", getPageName())
        }
    }

    open fun onKeyboardHeightChanged(keyboardHeight: Int) {}

    open fun resetTranslation() {}

    fun scrollToBottom() {
        if (!::chatListWebView.isInitialized) return
        // The object serializes as {"mode":"auto"}, so the script becomes
        // window.scrollToBottom({"mode":"auto"}) and only runs if the page defines that function.
        val json = JSONObject().apply {
            put("mode", "auto")
        }
        val scrollToBottomScript = "window.scrollToBottom && window.scrollToBottom($json)"
        // Native fling and nested scrolling are halted first, so leftover scroll momentum does not
        // work against the page's own scroll.
        chatListWebView.flingScroll(0, 0)
        chatListWebView.stopNestedScroll()
        chatListWebView.evaluateJavascript(scrollToBottomScript, JsEvalCallback(this, scrollToBottomScript, 1))
    }
}
