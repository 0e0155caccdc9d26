/*
 * Main tab chat page that loads the chat web page once per view and sends typed text to the shared
 * chat model. It turns events from MainChatViewModel's static LiveData into app actions, and moves
 * the input area when the soft keyboard height changes. The chat model is scoped to MainActivity,
 * so it outlives each fragment and view. The layout binding gets a fragment-scoped ChatViewModel
 * instead. When the fragment is resumed or shown again, it calls the page's fePageResume and
 * refreshes the free-use banner. On pause it resets the page's full-page flag and clears the
 * dialog value.
 */
package app.chat

import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebSettings
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.core.ServiceLocator
import app.analytics.DeliverEvents
import app.camera.CameraModeUtil
import ok.ChatViewModel
import app.config.ActivityTracker
import app.config.AppPreferences
import app.AppContext
import ga.AppInfo
import app.device2.DeviceUtils
import app.fragment.action.SetFragmentFlagAction
import app.stats.StatParamCollector
import status.StatusBarCache
import app.user.UserManager
import util.DensityUtil
import cache.CacheMode
import com.gardera.quizai.BR
import com.gardera.quizai.R
import com.gardera.quizai.core.user.User
import com.gardera.quizai.databinding.FragmentMainChatBinding
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.utils.DarkModeUtils
import com.gardera.quizai.views.BottomTabContainerView
import com.tencent.mars.xlog.Log
import org.json.JSONObject

class MainChatFragment : BaseChatFragment<FragmentMainChatBinding>(), SetFragmentFlagAction.Target {

    companion object {
        /**
         * Static and never reset, so the initialization event and camera mode check below run only
         * for the first view created in the process.
         */
        var isCreated = false
        /**
         * All three values are computed once, when the companion is first used, from the
         * application context; bigH feeds getContentTopOffset.
         */
        val small = DensityUtil.dip2px(DeviceUtils.application, 40f)
        val bigH = DensityUtil.dip2px(DeviceUtils.application, 48f)
        val mSmallSize = DensityUtil.dip2px(DeviceUtils.application, 29f)
    }

    private val logTag = "MainChatFragment"
    override fun getLogTag() = logTag

    override fun getLayoutId(): Int = R.layout.fragment_main_chat

    // MainActivity is resolved when the fragment is constructed; the model itself is created lazily
    internal val viewModel: MainChatViewModel by MainActivity.instance!!.let { activity ->
        lazy(LazyThreadSafetyMode.NONE) {
            // ViewModelProvider returns the existing model for this activity and class, so every
            // MainChatFragment on that activity shares one MainChatViewModel.
            ViewModelProvider(activity, viewModelFactory { initializer { MainChatViewModel(ServiceLocator.networkRepository) } })[MainChatViewModel::class.java]
        }
    }

    override fun getViewModel(): MainChatViewModel = viewModel

    override fun getChatModel(): MainChatViewModel = viewModel

    override fun getPageName(): String = "mainPage"

    override fun usesStatusBarOffset(): Boolean = true

    /**
     * Content starts below the status bar plus bigH.
     */
    override fun getContentTopOffset(): Int = mStatusBarHeight + bigH

    /**
     * Evaluated once during construction. A cached non-positive height triggers a lookup of
     * Android's status_bar_height dimension, which is stored in the cache; if the resource is
     * missing, the cached value is used unchanged.
     */
    private val mStatusBarHeight: Int = run {
        var statusBarHeight = StatusBarCache.statusBarHeight
        if (statusBarHeight <= 0) {
            val res = AppContext.context.resources
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                StatusBarCache.statusBarHeight = res.getDimensionPixelSize(resourceId)
            }
            statusBarHeight = StatusBarCache.statusBarHeight
        }
        statusBarHeight
    }

    private val chatConfigModel: ChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to this fragment, unlike viewModel, and bound to the layout as chatModel in
        // onViewCreated.
        ViewModelProvider(this)[ChatViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            // Reports on every onCreate, so a recreated fragment reports again.
            viewModel.reportPoint("91", "91")

    }

    override fun onDestroy() {
        super.onDestroy()
        // The model outlives this fragment, so its messages and dialog state are cleared here to
        // keep them from reaching the next instance.
        viewModel.messageList.clear()
        viewModel.dialogLiveData.value = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(logTag, "onHiddenChanged: $hidden")
        // Only on becoming visible; hiding is handled by the base class.
        if (!hidden) {
            StatParamCollector.reportTabContent("1")
            notifyPageResume()
            updateBannerVisibility()
        }
    }

    /**
     * Captured on the first keyboard event in the non-ready branch; a padding of 0 is read again
     * on later events.
     */
    private var savedPaddingBottom = 0
    internal var translateWrapperAnimator: ObjectAnimator? = null
    internal var chatSendAnimator: ObjectAnimator? = null

    private val maxInputLines = 5

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var time = System.currentTimeMillis()
        // Top padding is applied before the base class runs its own view setup.
        view.setPadding(0, AppInfo.getStatusBarHeight(getActivity()), 0, 0)
        super.onViewCreated(view, savedInstanceState)


        binding.setVariable(BR.chatModel, chatConfigModel)

        // HomeFragment hands over the GoToChat content (text, photo question or OCR result).
        setFragmentResultListener("ARGUMENT_SEND_CONTENT", ChatResultListener(this))

        // Loads the page into each view's web view (home makes its tab's view again when it comes back).
        // Background, file access, mixed content and cache settings are applied before loadUrl.
        if (chatListWebView.url == null) {
            // Set only on the path that actually loads the page.
            webViewInitialized = true
            DeliverEvents.logNlogEvent("CHAT_PAGE_START")
            ActivityTracker.getResumedActivity()?.let { act ->
                val bgColor=act.getColor(R.color.base_color)
                chatListWebView.setBackgroundColor(bgColor)
            }
            chatListWebView.setAllowFileSchema(true)
            chatListWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            chatListWebView.setCacheStrategy(CacheMode.NO_CACHE)
            // Passes "dark" in night mode; otherwise the theme parameter carries no value.
            val theme = if (DarkModeUtils.isNightMode()) "dark" else ""

            // Taken just before loadUrl, so it marks the start of the page load.
            pageStartTime = System.currentTimeMillis()
            // With default inputs, the URL reads
            // baseUrl?appLanguageCode=<locale>&theme=dark&chatPageFrom=mainPage&appBuss0220=<zeroString>.
            chatListWebView.loadUrl(baseUrl + "?appLanguageCode=" + AppPreferences.defaultLocale + "&theme=" + theme + "&chatPageFrom=" + getPageName() + "&appBuss0220=" + AppPreferences.zeroString)

            chatListWebView.addActionListener(WebActionListener(this))
            chatListWebView.setPageStatusListener(PageLoadListener(this))
        }
        // Posted, so it runs after onViewCreated returns and overrides whatever visibility the
        // layout gave the stop button.
        getView()?.post {
            binding.stopButton.visibility = View.GONE
        }

        // Replaced for each view, so the model always calls back into the current binding's
        // shortcut list.
        viewModel.userChangeListener = {
            binding.shortcutRecyclerview.checkAccount()
        }
        // Starts as multi-line with up to maxInputLines lines; onKeyboardHeightChanged switches
        // between this and a single line.
        binding.sendMessageInput.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.sendMessageInput.setSingleLine(false)
        binding.sendMessageInput.setMaxLines(maxInputLines)
        // A hardware Enter key is handled first: only ACTION_DOWN sends, and the matching up event
        // is consumed so it neither sends twice nor inserts a newline. An IME send action is
        // handled next; any other action is left to the system.
        binding.sendMessageInput.setOnEditorActionListener(TextView.OnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action != KeyEvent.ACTION_DOWN) return@OnEditorActionListener true
                    val inputText = binding.sendMessageInput.text
                    // The trim drops spaces and control characters only for the check: "  " shows
                    // the toast, while " hi " is sent as " hi ".
                    if (inputText.toString().trim { it <= ' ' }.isNotEmpty()) {
                        sendChatMsg(inputText.toString())
                        binding.sendMessageInput.setText("")
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.text_canot_empty),
                            Toast.LENGTH_LONG).show()
                    }
                    return@OnEditorActionListener true
                }
            }
            // Same rule as the Enter key path, applied when the IME reports its send action.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val inputText = binding.sendMessageInput.text
                if (!inputText.toString().trim { it <= ' ' }.isEmpty()) {
                    sendChatMsg(inputText.toString())
                    binding.sendMessageInput.setText("")
                } else {
                    Toast.makeText(requireContext(), getString(R.string.text_canot_empty),
                        Toast.LENGTH_LONG).show()
                }
                return@OnEditorActionListener true
            }
            false
        })

        binding.ivToolbarMine.setOnClickListener {
            MainActivity.instance?.checkToHistory()
        }

        binding.stopButton.setOnClickListener {
            stopReply()
            DeliverEvents.logNlogEvent("chat_interrupted_by_click")
        }
        // Only non-positive timestamps are logged. This observer and the three others that capture nothing are
        // objects of each view's own: a view that home's tab set-up destroys before its lifecycle starts keeps its
        // observers on these static LiveData, which refuse one shared lambda for the tab's next view.
        MainChatViewModel.timeStamp.observe(viewLifecycleOwner, object : Observer<Long> { override fun onChanged(aLong: Long) {
            if (aLong <= 0) android.util.Log.e("###", aLong.toString())
        } })

        MainChatViewModel.lastTimeStamp.observe(viewLifecycleOwner, object : Observer<Long> { override fun onChanged(aLong: Long) {
            if (aLong <= 0) android.util.Log.e("###", aLong.toString())
        } })

        // A missing name falls back to "sendChatContent", which matches no branch, and a null
        // object matches none either, so both are ignored.
        MainChatViewModel.jsonData.observe(viewLifecycleOwner) { json: JSONObject? ->
            when (json?.optString("name", "sendChatContent")) {
                "initDataSuccess" -> {
                    MainActivity.instance?.setLaunchState("1", "")
                }
                "copyBtn" -> {
                    (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                        ?.setPrimaryClip(ClipData.newPlainText(null, json?.optString("data", "")))
                }
                "compareBtnClick" -> {
                    MainActivity.instance?.checkToCompare()
                }
                "closeMultimediaBtn" -> {
                    //多模态关闭
                    chatListWebView.evaluateJavascript("window.finishQuildData && window.finishQuildData()", null)
                    MainActivity.instance?.toggleBottomNavigation(true)
                }
                "gotoAddNewTab" -> {
                    DeliverEvents.logNlogEvent("gotoAddNewTab")
                    // Logs the event, then asks the activity to clear all conversations and
                    // messages.
                    MainActivity.instance?.clearAllConversationsAndMessages()
                }
            }
        }

        MainChatViewModel.booleanData.observe(viewLifecycleOwner, object : Observer<Boolean> { override fun onChanged(booleanData: Boolean) {
            // True resumes the activity's floating view and requests it; false only pauses it.
            if (booleanData) {
                MainActivity.instance?.floatingAccessibilityView?.resumeFloatingView()
                MainActivity.instance?.requestFloatingView()
            } else {
                MainActivity.instance?.floatingAccessibilityView?.pauseFloatingView()
            }
        } })
        // This runs after the base class observer, which has already re-initialized the chat
        // model. It runs window.refreshUserInfo() in the page and re-evaluates the banner.
        UserManager.getUserLiveData().observe(viewLifecycleOwner) { _ ->
            sendUserInfo("{\"name\":\"refreshUserInfo\"}")
            updateBannerVisibility()
        }

        MainChatViewModel.stringData.observe(viewLifecycleOwner, object : Observer<String> { override fun onChanged(state: String) {
            // Only like or dislike states are stored; zeroString is sent as appBuss0220 on the
            // next page load.
            if (MainChatViewModel.STATE_LIKE == state || MainChatViewModel.STATE_DISLIKE == state) {
                AppPreferences.zeroString = state
            }
        } })
        if (!isCreated) {
            isCreated = true
            DeliverEvents.logNlogEvent("CHAT_PAGE_INITIALIZED")
            if (AppPreferences.CAMERA_CONFIG == "chat") {
                CameraModeUtil.setCameraMode("chat")
            }
        }
        android.util.Log.e(logTag, "onViewCreated: cost ->" + (System.currentTimeMillis() - time))
        // Reported on every view creation as well as each time the fragment is shown again.
        StatParamCollector.reportTabContent("1")

    }

    override fun onKeyboardHeightChanged(keyboardHeight: Int) {
        // Switching single-line mode can move the cursor, so its end position is saved first and
        // restored afterwards.
        val selection = binding.sendMessageInput.selectionEnd
        binding.sendMessageInput.setSingleLine(keyboardHeight <= 0)
        binding.sendMessageInput.setMaxLines(if (keyboardHeight > 0) maxInputLines else 1)
        binding.sendMessageInput.setSelection(selection)
        // Ready path: the send bar slides up by the keyboard height over 60 ms, so a 700 px
        // keyboard gives translationY -700, and shortcuts are hidden while the keyboard is up.
        if (AppPreferences.isReady) {
            Log.i(
                "KeyboardUtilNew",
                "MainChatFragment isInMultiWindowMode translateContentY keyboardHeight ："
                        + keyboardHeight
            )
            chatSendAnimator =
                ObjectAnimator.ofFloat(
                    binding.chatSendLayout,
                    "translationY",
                    -keyboardHeight.toFloat()
                )
            chatSendAnimator?.duration = 60L
            chatSendAnimator?.start()
            if (keyboardHeight != 0) {
                binding.shortcutRecyclerview.visibility = View.GONE
            } else {
                binding.shortcutRecyclerview.visibility = View.VISIBLE
            }

        } else {
            if (savedPaddingBottom == 0) {
                savedPaddingBottom = this@MainChatFragment.view?.paddingBottom ?: 0
            }
            // The parent must be a HomeFragment, or the cast throws. For example, bottomViewHeight
            // 300, saved padding 40 and tab height 160 give 100.
            val totalBottomHeight = (parentFragment as HomeFragment).bottomViewHeight - savedPaddingBottom - BottomTabContainerView.defaultTabHeight
            // Running animations are cancelled, so they do not compete with the ones started
            // below.
            translateWrapperAnimator?.cancel()
            chatSendAnimator?.cancel()
            if (keyboardHeight == 0) {
                // 键盘收起：如果之前有补偿底边距，先撤销，再平移回去
                binding.clChatTranslateWrapper.run {
                    // Bottom padding is cleared only when the computed space is positive;
                    // otherwise it is left untouched.
                    if (totalBottomHeight > 0) {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            0
                        )
                    }
                }
                translateWrapperAnimator =
                    ObjectAnimator.ofFloat(binding.clChatTranslateWrapper, "translationY", 0f)
                translateWrapperAnimator?.duration = 60L
                translateWrapperAnimator?.start()
                chatSendAnimator =
                    ObjectAnimator.ofFloat(binding.chatSendLayout, "translationY", 0f)
                chatSendAnimator?.duration = 60L
                chatSendAnimator?.start()
            } else { // 键盘弹起：获取消息容器高度再计算
                // Keyboard shown: the page's message container height is requested, and
                // ChatTranslateCallback receives it together with totalBottomHeight.
                BaseChatFragment.requestMsgContainerHeight(this, ChatTranslateCallback(this, totalBottomHeight))
            }
        }
    }

    override fun resetTranslation() {
        // Resetting translation here only resets the page's full-page flag.
        resetFullPageFlag()
    }

    private var fullPageFlag = 1

    fun resetFullPageFlag() {
        fullPageFlag = 1
        // Sets window.lastPageIsFullPageConfirm=1 in the page. This call is not wrapped in
        // runCatching, so it needs chatListWebView assigned, including when called from onPause.
        chatListWebView.evaluateJavascript(
            "window.lastPageIsFullPageConfirm=$fullPageFlag",
            ReceiveValueCallback(1)
        )
    }

    override fun updateSendButtons(isRequesting: Boolean) {
        // The binding may only be touched while a view exists, so calls made after the view is
        // gone are ignored.
        if (view != null) {
            // Use INVISIBLE instead of GONE to preserve layout width
            binding.sendButton.visibility = if (isRequesting) View.INVISIBLE else View.VISIBLE
            binding.stopButton.visibility = if (isRequesting) View.VISIBLE else View.INVISIBLE

        }
    }

    override fun onResume() {
        super.onResume()
        val time = System.currentTimeMillis()
        runCatching {
            // Records the page-side time at which the chat was shown.
            chatListWebView.evaluateJavascript("window.chatPageShowTz = Date.now()", ReceiveValueCallback(2))
        }
        notifyPageResume()
        updateBannerVisibility()
        android.util.Log.e(logTag, "onResume: cost ->" + (System.currentTimeMillis() - time) + " ")
    }

    override fun onPause() {
        super.onPause()
        resetFullPageFlag()
        // Posted rather than set, so observers get the null on a later main-thread turn.
        viewModel.dialogLiveData.postValue(null)
    }

    /** Sends typed or handed-over text as a question from the chat input. */
    private fun sendChatMsg(text: String) {
        // Forwards the text to the model with function index 0.
        viewModel.onFunctionUsed(0, text)
    }

    /**
     * Tells the page about a user change; message is {"name": fn}, and the page's window.fn runs
     * if the page defines it.
     */
    private fun sendUserInfo(message: String) {
        // Parsed outside runCatching, so malformed JSON throws. {"name":"refreshUserInfo"} yields
        // window.refreshUserInfo && window.refreshUserInfo().
        val name = JSONObject(message).optString("name")
        runCatching {
            chatListWebView.evaluateJavascript("window.$name && window.$name()", ReceiveValueCallback(4))
        }
    }

    fun notifyPageResume() {
        runCatching {
            chatListWebView.evaluateJavascript("window.fePageResume && window.fePageResume()", ReceiveValueCallback(3))
        }
    }

    fun updateBannerVisibility() {
        val freeUseBannerView = binding.freeUseBannerView
        val user = UserManager.getUserLiveData().value as User?
        val shouldShow = (user == null || user.vipStatus != 1) && !AppPreferences.isInitialized

        freeUseBannerView.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

}
