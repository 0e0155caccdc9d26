/*
 * Holds the main chat page state: the observable fields and the shortcut list the layout binds to,
 * plus companion helpers that fetch shortcuts and guide messages from NetworkRepository and build
 * function navigation and recall cards as Message objects. OCR, photographed-question and
 * typed-text sends run on viewModelScope with Dispatchers.IO. The OCR and photographed-question
 * sends first join sessionJob, so they start only once the session is loaded. onSessionReady
 * starts InitMessagesJob, and onLoadingChanged starts LoadMessagesJob. An observer registered in
 * init and removed in onCleared keeps offline in step with the network state.
 */
package app.chat

import android.content.Context
import android.util.SparseArray
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.DeliverEvents
import app.config.ActivityTracker
import app.config.AppPreferences
import app.core.ServiceLocator
import app.fragment.action.CallJsAction
import app.fragment.action.SecondaryCameraAction
import app.repository.NetworkRepository
import app.user.UserManager
import com.gardera.quizai.R
import com.gardera.quizai.core.message.MessageListChangedEvent
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.GetGuideMessageRequest
import com.gardera.quizai.data.preference.MMKVOwner
import com.gardera.quizai.utils.currentScene
import com.gardera.quizai.utils.ReplyCountCheck
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.ui.camera.model.CameraPicFilePath
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MainChatViewModel(
    private val networkSvc: NetworkRepository
) : BaseChatViewModel(), MMKVOwner {
    
    /**
     * The LiveData fields in the companion are static, so every instance and every screen reading
     * them share one value, and that value outlives any single view model.
     */
    companion object {
        val timeStamp = MutableLiveData(0L)
        val lastTimeStamp = MutableLiveData(0L)
        val jsonData = MutableLiveData(JSONObject())
        val stringData = MutableLiveData("")
        val booleanData = MutableLiveData(false)

        /** Values of stringData that MainChatFragment keeps as the page's like or dislike state. */
        const val STATE_LIKE = "like"
        const val STATE_DISLIKE = "dislike"

        /**
         * Fetches shortcut data, builds the shortcut items and puts them into the view model's list.
         */
        suspend fun fetchShortcutList(viewModel: MainChatViewModel) {
            Log.d(
                viewModel.logTag,
                "resPosLog -> fetchResPosConfig# shortcut -> adPlacementId:3, adPlacementActivityId:0"
            )
            // Placement id 3 here matches the id written in the log line above.
            val response = viewModel.networkSvc.getShortcutList(3)

            // A null body, an unsuccessful response or an empty convenientList returns before
            // messageList is touched, so any shortcuts already shown stay in place.
            if (response?.data == null || !response.success || response.data.convenientList.isEmpty()) {
                return
            }
            android.util.Log.e("BaseChatViewModel", "fetchShortcutList:  response!!.data.list ->${response.data.convenientList}")
            // Items keep the response order, and each supported actionType maps to exactly one
            // item class.
            val resultList = mutableListOf<ShortcutRvItem>().apply {
                response.data.convenientList.forEach {
                    val item = when (it.actionType) {
                        2 -> QuestionShortcutItem(it, viewModel)
                        3 -> PhotoShortcutItem(it, viewModel)
                        5 -> {
                            // This also writes the card's shortcutId into a static field on
                            // LanguageBottomSheetDialog. With several type 5 entries, the last one
                            // wins.
                            LanguageBottomSheetDialog.translateShortcutId = it.languageCard.shortcutId
                            ShortcutStatItem(it, viewModel)
                        }
                        16 -> ShortcutActionItem(it, viewModel)
                        17 -> TextShortcutItem(it, viewModel)
                        22 -> ReadingShortcutItem(it, viewModel)
                        else -> PlainShortcutItem(it)
                    }
                    // Unsupported action types become PlainShortcutItem and are dropped here; for
                    // example, an actionType of 4 adds nothing to the list.
                    if (item !is PlainShortcutItem) {
                        add(item)
                    }
                }
            }
            
            // Ad placements are only added while the preferences are not initialized
            if (!AppPreferences.isInitialized) {
                // Only the first two ads are used: index 0 gets adPlacementId 3, index 1 gets 4,
                // and later entries are ignored. Inserting at 0 keeps them ahead of the shortcuts,
                // so two ads and three shortcuts give ad3, ad4, s1, s2, s3.
                val adShortCuts = mutableListOf<ShortcutRvItem>()
                response.data?.adList?.forEachIndexed { index, adPlacement ->
                    when (index) {
                        0 -> adShortCuts.add(AdPlacementShortcut(adPlacement, viewModel, 3))
                        1 -> adShortCuts.add(AdPlacementShortcut(adPlacement, viewModel, 4))
                    }
                }
                // Add the ad shortcuts at the beginning of the result list
                resultList.addAll(0, adShortCuts)
            }
            
            // Publish the shortcuts on the main thread
            withContext(Dispatchers.Main) {
                // Clearing and refilling replaces the whole list. messageList is an
                // ObservableArrayList that bound views listen to, which is why the change runs on
                // Main.
                viewModel.messageList.clear()
                viewModel.messageList.addAll(resultList)
            }
        }


        /**
         * Builds a category -14000 message holding five navigation entries with ids 202, 203,
         * 1000, 205 and 217, labelled from string resources. Every entry carries the same index
         * argument.
         */
        fun createFunctionNaviMessage(
            viewModel: MainChatViewModel,
            index: Int
        ): Message {
            // Labels come from the resumed activity when there is one and from the application
            // context otherwise.
            val context = ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext
            return Message.newInstance(
                -14000,
                MessageContent.FunctionNaviCard(
                    mutableListOf<MessageContent.FunctionNaviCard.FunctionNaviItem>(
                        MessageContent.FunctionNaviCard.FunctionNaviItem(202, context.getString(R.string.app_Discover_mathQuestion), "", index),
                        MessageContent.FunctionNaviCard.FunctionNaviItem(203, context.getString(R.string.app_Discover_generalQuestion), "", index),
                        MessageContent.FunctionNaviCard.FunctionNaviItem(1000, context.getString(R.string.app_Discover_aiWriter), "", index),
                        MessageContent.FunctionNaviCard.FunctionNaviItem(205, context.getString(R.string.app_Discover_translate), "", index),
                        MessageContent.FunctionNaviCard.FunctionNaviItem(217, context.getString(R.string.app_Discover_summarize), "", index)
                    )
                ),
            -111,
            "91",
            viewModel.userId,
            1,
            1,
            -1
            )
        }

        /**
         * The recall card carries the localized recall text and the canRegenerate flag, and is
         * built with the same "91" and userId arguments as the navigation message.
         */
        fun createRecallMessage(viewModel: MainChatViewModel, canRegenerate: Boolean): Message {
            val context: Context = ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext
            val content = MessageContent.RecallCard(context.getString(R.string.app_chat_recallMessage), canRegenerate)
            return Message.newInstance(
                5,
                content,
                -110,
                "91",
                viewModel.userId,
                1,
                1,
                -1
            )
        }

        /**
         * Fetches guide message data and transforms it into a list of Message objects.
         */
        suspend fun fetchGuideMessages(viewModel: MainChatViewModel): List<Message> {
            val response = viewModel.networkSvc.getGuideMessage(GetGuideMessageRequest(1))

            if (response?.data == null || !response.success || response.data.isEmpty()) {
                return emptyList()
            }

            // Transform the response data into a list of Message objects.
            val guideMessages = response.data.map { item ->
                val scenes = item?.scenes ?: return emptyList()
                // Because map is inline, these returns leave fetchGuideMessages itself. An item
                // with null or empty scenes therefore makes the whole call return an empty list
                // and drops the messages already built for earlier items.
                if (scenes.isEmpty()) {
                    return emptyList()
                }
                // guideFlag true gives category 1 and a plain text message. guideFlag false gives
                // category -1000 and an example card.
                val category = if (item.guideFlag) {
                    1
                } else {
                    -1000
                }
                // With guideFlag, the text is the reply of the first scene with an empty ask;
                // otherwise it is the reply of the first scene marked describe. orEmpty turns "no
                // match" into an empty string, so the message is still built.
                val description = if (item.guideFlag) scenes.firstOrNull { it.ask.isEmpty() }?.reply.orEmpty()
                else scenes.firstOrNull { it.describe }?.reply.orEmpty()
                val content = if (item.guideFlag) MessageContent.TextMessageContent(
                    description
                )
                else {
                    // delay can be called here because map's inline lambda runs inside this
                    // suspend function.
                    delay(1)
                    // The description scene is left out of the examples. Scenes [d (describe), a,
                    // b] give d's reply as the description and a and b as the examples, each with
                    // its name, ask and reply.
                    MessageContent.ChatPageExampleMessageContent(
                        description,
                        scenes.filterNot { it.describe }.map { scene ->
                            MessageContent.ChatPageExampleMessageContent.ExampleItem(scene.sceneName, scene.ask, scene.reply)
                        }
                    )
                }
                Message.newInstance(
                    category,
                    content,
                    -100,
                    "91",
                    viewModel.userId,
                    1,
                    1,
                    -1
                )
            }

            return guideMessages
        }
    }

    override val logTag = "MainChatViewModel"
    override val chatPageFrom = "mainPage"
    val pageName = "mainPage"
    
    /**
     * Set once, in milliseconds, when the view model is created; it is a var so callers can reset
     * it.
     */
    var createTime = System.currentTimeMillis()

    val textField = ObservableField("")
    
    val loadingState = ObservableField(false)
    
    val isLoading = ObservableBoolean(false)
    
    /**
     * Holds the shortcut items only. AdPlacementShortcut removes itself by rebuilding this list in
     * place.
     */
    val messageList = ObservableArrayList<ShortcutRvItem>()
    
    // ViewModel map, keyed by binding variable id
    val viewModelMap = SparseArray<Any>().apply {
        // Registers this instance under key 25 so whatever reads viewModelMap can hand it to the
        // layout as that binding variable.
        put(25, this@MainChatViewModel)
    }
    
    val dialogLiveData = MutableLiveData<Any>()

    // User change listener
    var userChangeListener: ((Int) -> Unit)? = null

    /**
     * Reports 1 when the user's vipStatus is 1, and 0 otherwise, including when there is no user.
     * userChangeListener must be set before this call, or nothing is reported.
     */
    fun initialize() {
        // Report the current user's VIP state
        val user = UserManager.getUser()
        val expertState = if (user?.vipStatus == 1) 1 else 0
        Log.e("BaseChatViewModel", "handleChangeUser: state->$expertState")
        userChangeListener?.invoke(expertState)
    }

    override suspend fun onMessageAdded(event: MessageListChangedEvent.Added): CallJsAction {
        val callJsAction = super.onMessageAdded(event)
        // Expects at least one inserted item and reads only the first one as a Message; other
        // items in the same insert are not checked.
        val messageCategory = (event.insertList[0] as Message).category
        if (messageCategory == 202 || messageCategory == 203) {
            Log.e("BaseChatViewModel", "sendSingleQuestionCard: modeType = $messageCategory ")
        }
        return callJsAction
    }

    override suspend fun onRenderFinished(json: JSONObject): JSONObject {
        val jsobj = super.onRenderFinished(json)
        // getString throws when the JSON has no localId, so the renderer must send one. The reply
        // count check then runs for that message after the base handling.
        val localId = json.getString("localId")
        ReplyCountCheck(messageManager, localId).run()
        return jsobj
    }

    /**
     * Opens the chat with its session and scene ids ("91" for the chat tab) and loads it.
     */
    fun reportPoint(sessionId: String, sceneId: String) {
        // Both ids have to be set before init(), because init() loads the chat with them.
        chatSessionId = sessionId
        this.sceneId = sceneId
        init()
    }

    /**
     * Asks the OCR text handed over from the OCR screen, once the session (and its message manager)
     * is loaded: a chat page opened for it gets the text before its session has loaded.
     */
    fun sendOcrMessage(ocrResult: HomeDirectionArgs.GoToChat.Content.OcrResult) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null sessionJob means there is nothing to wait for, and the send starts at once.
            sessionJob?.join()
            SendOcrMessageCoroutine(this@MainChatViewModel, ocrResult).execute()
        }
    }

    /**
     * Asks a photographed question; callback gets (Success, event) for each send event and the
     * send result with a null event at the end. Like sendOcrMessage, it waits for the session.
     */
    fun sendSingleQuestion(
        imgPath: String,
        cameraPicFilePath: CameraPicFilePath?,
        askCategory: Int,
        callback: (CallSendMessageRsp, Any?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sessionJob?.join()
            SendSingleQuestionCardCoroutine(this@MainChatViewModel, imgPath, cameraPicFilePath, askCategory, callback).execute()
        }
    }

    override fun onSessionReady() {
        viewModelScope.launch {
            InitMessagesJob(this@MainChatViewModel)()
        }
    }

    fun onFunctionUsed(modeId: Int, text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SendInputTextJob(this@MainChatViewModel, text, modeId)()
        }
        // Report function usage to analytics
        DeliverEvents.trackAppsFlyer("all_function_used", HashMap())
        // These events fire right away on the caller's thread, without waiting for the send job
        // launched above.
        DeliverEvents.trackFirebaseWithDefaults("all_function_used")
        DeliverEvents.trackFacebookWithDefaults("all_function_used")
    }

    /**
     * Opens the secondary camera for a shortcut and logs the shortcut type.
     */
    fun onShortcutClicked(
        shortcutId: Int,
        shortcutType: Int
    ) {
            // Sets the shared currentScene value before the camera action is sent.
            currentScene = "2"
            val Args = SecondaryCameraDirectionArgs(shortcutId)
            sendEvent(SecondaryCameraAction(Args))
            val arr = arrayOf("Shortcut type", shortcutType.toString())
            // The array is spread into key and value arguments, for example "Shortcut type", "3".
            Statistics.onNlogStatEvent("GUB_001", *arr)

    }

    override fun onLoadingChanged(loadings: Boolean) {
        // isLoading holds the inverse of loadings. True starts LoadMessagesJob; false clears
        // dialogLiveData, and postValue lets that happen off the main thread.
        isLoading.set(!loadings)
        if (loadings) {
            viewModelScope.launch {
                LoadMessagesJob(this@MainChatViewModel)()
            }
        } else {
            dialogLiveData.postValue(null)
        }
    }

    /** Send button state: true while the input holds more than whitespace. */
    val sendEnable = ObservableField(false)

    /** True while the device has no network; the layout shows networkUnavailableTips then. */
    val offline = ObservableBoolean(false)

    /** Keeps offline joined to the app's network state while this view model lives. */
    private val networkStateObserver = Observer<Boolean> { offline.set(!it) }

    init {
        // observeForever has no lifecycle owner, so this registration has to be undone by
        // removeObserver in onCleared.
        AppPreferences.networkState.observeForever(networkStateObserver)
    }

    override fun onCleared() {
        AppPreferences.networkState.removeObserver(networkStateObserver)
    }

    /** When the input last gained focus and started the SSE keep-alive, in ms. */
    var lastFocusTime = 0L

    /**
     * Gives outside callers read access to the private repository passed to the constructor.
     */
    val networkService: NetworkRepository
        get() = networkSvc
}
