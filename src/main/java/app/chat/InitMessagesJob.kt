/*
 * Fills the chat's message list on startup. It fetches cached messages with argument 10. If any
 * come back, handleCachedMessages decides what to add; otherwise handleEmptyCache builds either a
 * recall pair or a guide list. Each path ends in messageManager.addMessages. After that, the page
 * gets a handleShowFishbone JS call with show 0, and then the cached messengers are consumed.
 */
package app.chat

import app.config.AppPreferences
import app.fragment.action.CallJsAction
import com.gardera.quizai.core.message.MessageManager
import com.gardera.quizai.data.database.Message
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class InitMessagesJob(
    private val viewModel: MainChatViewModel
) {

    suspend operator fun invoke() {
        val messageManager = viewModel.messageManager
        val cachedMessages = messageManager.fetchMessageList(10)

        if (cachedMessages.isNotEmpty()) {
            handleCachedMessages(viewModel, cachedMessages, messageManager)
        } else {
            handleEmptyCache(viewModel, messageManager)
        }

        Log.e(viewModel.logTag, "onInitMessageManagerFinished")
        // The rest of the initialisation runs on the main thread
        withContext(Dispatchers.Main) {
            viewModel.sendEvent(CallJsAction("handleShowFishbone", JSONObject().put("show", 0)))
        }
        // withContext suspends until the main-thread block returns, so this always runs after
        // the main-thread block has finished.
        messageManager.consumeCacheMessengers()
    }

    private suspend fun handleCachedMessages(
        viewModel: MainChatViewModel,
        cachedMessages: List<Message>,
        messageManager: MessageManager
    ) {
        when {
            // A short cached list led by a message of type -1000 is added back unchanged
            cachedMessages.first().type == -1000 && cachedMessages.size <= 3 -> {
                messageManager.addMessages(cachedMessages)
            }
            else -> {
                // In every other case the cached messages are not re-added here. Only a recall
                // message built with true is added, plus a function navigation message with
                // argument 0 unless version1 is "1".
                val messages = ArrayList<Message>().apply {
                    add(MainChatViewModel.createRecallMessage(viewModel, true))
                    if (AppPreferences.version1 != "1") {
                        add(MainChatViewModel.createFunctionNaviMessage(viewModel, 0))
                    }
                }
                messageManager.addMessages(messages)
            }
        }
    }

    private suspend fun handleEmptyCache(viewModel: MainChatViewModel, messageManager: MessageManager) {
        // When main example messages exist, the same pair is added, but the recall message is
        // built with false.
        if (messageManager.hasMainExampleMessages()) {
            val messages = ArrayList<Message>().apply {
                add(MainChatViewModel.createRecallMessage(viewModel, false))
                if (AppPreferences.version1 != "1") {
                    add(MainChatViewModel.createFunctionNaviMessage(viewModel, 0))
                }
            }
            messageManager.addMessages(messages)
        } else {
            val guideMessages = ArrayList<Message>()
            guideMessages.addAll(MainChatViewModel.fetchGuideMessages(viewModel))

            if (AppPreferences.version1 != "1") {
                val functionNavBar = MainChatViewModel.createFunctionNaviMessage(viewModel, 1)

                // The bar is stamped 1 after the first guide message, and the second guide message
                // is moved to 1 after the bar, so stamps 500, 501, 502 stay in list order with the
                // bar at index 1; with no guide messages the bar is never added.
                if (guideMessages.size > 0) {
                    functionNavBar.timestamp = guideMessages[0].timestamp + 1L
                    if (guideMessages.size > 1) {
                        guideMessages[1].timestamp = functionNavBar.timestamp + 1L
                    }
                    guideMessages.add(1, functionNavBar)
                }

                // isFirst1 reports 0 until the flag below is first set, and 1 on later passes
                // through this branch.
                Statistics.onNlogStatEvent(
                    "GUB_106",
                    *arrayOf("isFirst1", if (!AppPreferences.hasShowedFuncNaviBar) "0" else "1")
                )
                AppPreferences.hasShowedFuncNaviBar = true
            }

            messageManager.addMessages(guideMessages, -1, true, true)
            Statistics.onNlogStatEvent("GUB_002")
        }
    }
}
