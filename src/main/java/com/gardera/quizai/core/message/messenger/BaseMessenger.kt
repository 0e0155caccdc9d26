/*
 * Runs one send-and-reply exchange: it builds and sends a user message, then drains a channel of
 * reply events until a handler reports the exchange finished, and reports each step to the caller
 * through action. Producers (produceReplyChannelData, the reply timer and the network observer)
 * push events from any thread, and only sendMessageAndReceiveReply consumes them, holding back
 * every event until a Verify event has been handled. A successful verification creates the reply
 * message, starts the timeout and network-loss detection on the main thread and starts the ad or
 * subscribe flow. Each reply chunk restarts the timeout. onReplyFinished runs at most once: it
 * removes the observers, closes the channel, scope and thread, then calls onTransferFinished.
 * Subclasses supply validation, message building, the actual send and chunk handling.
 */
package com.gardera.quizai.core.message.messenger

import admodel.AdPlacement
import admodel.AdShowingState
import android.view.Gravity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.ActivityTracker
import app.config.AppPreferences
import app.util.BindingUtils
import com.gardera.quizai.R
import com.gardera.quizai.core.ad.AdController
import com.gardera.quizai.core.message.CallSendMessageRsp
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskResponse
import com.gardera.quizai.data.network.model.Response
import com.gardera.quizai.utils.CoroutineCountDownTimer
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.StuckPointUtils
import com.gardera.quizai.utils.SubscribeUrlBuilder
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import app.core.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import app.tasks.Logger2
import points.PointsRepository
import java.util.Collections

/**
 * replyTimeoutDetect sets replyTimeout to 25000 before it builds each timer, so the constructor
 * value does not reach the timer through the methods shown. action is suspend and is called on
 * whichever thread the current handler runs on.
 */
sealed class BaseMessenger(
    var uid: String,
    var sessionId: String,
    var sceneId: String,
    var replyTimeout: Long = 10000,
    private var lastMessage: Message?,
    val action: suspend (MessengerEvent) -> Unit
) {

    open val tag: String = "BaseMessenger"
    open val checkLogin: Boolean = true

    fun confirmEnhanceAIStatus(): Int {
        return 0
    }

    /**
     * Holds the same dispatcher the scope runs on so teardown can close its thread. Because the
     * dispatcher has one thread, every send launched by produceReplyChannelData runs in turn on
     * it.
     */
    private var singleThread: ExecutorCoroutineDispatcher? = null
    private val scope: CoroutineScope =
        CoroutineScope(newSingleThreadContext("SingleThread-${System.currentTimeMillis()}").also { singleThread = it })
    /**
     * Created with no capacity argument, so it is a rendezvous channel: each send waits until the
     * consuming loop receives it. This is why the non-suspending producer launches a coroutine
     * instead of sending directly.
     */
    private val replyChannel = Channel<ReplyChannelData>()
    private val cacheEvents: MutableList<ReplyChannelData> = Collections.synchronizedList(arrayListOf())

    /**
     * Created once by ensureReply after verification. Handlers that use !! on it depend on
     * verification having run first.
     */
    var curReplyMsg: Message? = null
    /**
     * Set before doSendMessage. checkFinished treats a null value as a terminated exchange.
     */
    var curSendMsg: Message? = null

    /**
     * Set only by onReplyFinished. It makes teardown run once and makes checkFinished and
     * handleClientException ignore later events.
     */
    private var finished = false
    /**
     * Becomes true when the first Verify event is consumed. Until then every other event is put
     * back on the channel.
     */
    private var hadVerify = false

    /**
     * Created in init and registered with networkState only while detection runs. It is set to
     * null at teardown, so a later startClientExceptionDetect registers nothing.
     */
    private var networkObserver: Observer<Boolean>? = null

    private var replyTimer: ReplyTimer? = null

    abstract fun validateParams(): Boolean
    abstract fun generateSendMessage(): Message
    abstract suspend fun doSendMessage(): Boolean
    abstract fun generateReplyMessage(): Message
    abstract suspend fun doReply(data: ReplyMsgData)
    open suspend fun doCourseRecommend(recommend: CourseRecommend) {}
    open suspend fun handleRecognition(recognition: ReplyChannelData.Recognition): Boolean {
        return checkFinished()
    }
    /**
     * Returns whether a reply should follow, plus the reason when it should not. On failure it
     * shows a toast unless errNo is already handled, and marks the send message with -1000. On
     * success it first reports OnSendFinished, using an empty string for a blank msgId or a
     * missing imgUrl, and then checks the audit and chat-limit status codes.
     */
    open suspend fun handleVerify(response: Response<ChatAskResponse>): Pair<Boolean, CallSendMessageRsp?> {
        if (!response.success) {
            if (!BindingUtils.isHandledErrNo(response.errNo)) {
                ToastHelper.showDelayed(R.string.error_net)
            }
            val curSend = curSendMsg!!
            action(MessengerEvent.OnMessageException(curSend, -1000))
            return Pair(false, CallSendMessageRsp.SendFailed)
        }

        val curSend = curSendMsg!!
        val data = response.data!!
        val msgId = data.msgId
        action(MessengerEvent.OnSendFinished(curSend, if (!msgId.isNullOrBlank()) msgId else "", data.auditStatus, data.imgUrl ?: ""))

        // 处理封禁
        val auditFail = data.auditStatus == 2 || data.auditStatus == 3 || data.auditStatus == 5
        // A chat-limit status of 3 or 4 does not stop a send message whose category is 211. Audit
        // statuses 2, 3 and 5 always stop it.
        val chatLimitFail = (data.chatLimitStatus == 3 || data.chatLimitStatus == 4) && curSendMsg?.category != 211

        if (auditFail || chatLimitFail) {
            val noReplyReason = if (auditFail) CallSendMessageRsp.Ban else CallSendMessageRsp.CHAT_LIMIT
            // The reply message is created first so that the -1003 error has a message to attach
            // to.
            ensureReply()
            action(MessengerEvent.OnMessageException(curReplyMsg!!, -1003))
            return Pair(false, noReplyReason)
        }

        ensureReply()
        // observeForever and addObserver must run on the main thread. The foreground observer then
        // pauses and resumes detection as the app moves between background and foreground.
        withContext(Dispatchers.Main) {
            startClientExceptionDetect()
            ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        }

        // Launched in appScope, so it keeps running after this messenger's own scope is cancelled.
        showInterstitialAdOrSubscribePageIfNeeded()
        return Pair(true, null)
    }
    private val foregroundObserver = ForegroundObserver()
    /**
     * Runs only in ad mode. After 300 ms it shows the interstitial if its helper reports ready,
     * and shows the remaining-count toast after an AdShowingState callback. Otherwise it records a
     * show and opens the subscribe page with the remaining count. For example, showCnt 5 with 2
     * shows today gives 3. A missing config counts showCnt as 0.
     */
    private fun showInterstitialAdOrSubscribePageIfNeeded() {
        ServiceLocator.appScope.launch {
            if (StuckPointUtils.isInAdMode()) {
                delay(300)
                val helper = AdController.adHelpers[AdPlacement.INTERSTITIAL]
                val showAd = if (helper == null) {
                    Log.e("AdController", "isAdReady. helper is null")
                    false
                } else {
                    helper.isAdReady()
                }
                withContext(Dispatchers.Main) {
                    if (showAd) {
                        val activity = ActivityTracker.getResumedActivity()
                        if (activity != null) {
                            AdController.playAd(AdPlacement.INTERSTITIAL, activity, false, 0L) { status ->
                                if (status is AdShowingState) {
                                    val showCnt = AppPreferences.initConfigResponse?.adInterstitialCfg?.showCnt ?: 0
                                    val remaining = showCnt - AdController.getShowCountToday(AdPlacement.INTERSTITIAL)
                                    val str = "You have earned a free usage! $remaining chances left today."
                                    MainThreadPoster.post(500) {
                                        ToastHelper.showDelayed(str, Gravity.CENTER, 10)
                                    }
                                }
                            }
                        }
                    } else {
                        // The show is recorded and the count read on the IO dispatcher, and the
                        // result is then used back on Main.
                        val remaining = withContext(Dispatchers.IO) {
                            AdController.recordShow(AdPlacement.INTERSTITIAL)
                            val showCnt = AppPreferences.initConfigResponse?.adInterstitialCfg?.showCnt ?: 0
                            showCnt - AdController.getShowCountToday(AdPlacement.INTERSTITIAL)
                        }
                        SubscribeUrlBuilder.goSubscribe(0, 3, mapOf("remainingAdTimes" to remaining.toString()))
                    }
                }
            }
        }
    }
    /**
     * errNo 7 or 8 gives exception type 1, and any other code gives 2. Returning true ends the
     * exchange through handleReply. An override that returns false lets the chunk still be passed
     * on to doReply.
     */
    open suspend fun handleException(data: ReplyMsgData): Boolean {
        val exceptionType = if (data.errNo != 8 && data.errNo != 7) 2 else 1
        action(MessengerEvent.OnMessageException(curReplyMsg!!, data.errNo, data.text, exceptionType))
        return true
    }
    /**
     * postValue lets the balance be published from the messenger's non-main thread. Returning true
     * ends the exchange.
     */
    private fun handleFinish(data: FinishMsgData): Boolean {
        val pointBalance = data.pointBalance
        PointsRepository.pointsLiveData.postValue(pointBalance)
        Log.e("PointsManager", "refreshExpirePoints.refreshPoints: $pointBalance")
        return true
    }
    open fun onTransferFinished() {}

    /**
     * A reply that still has pending segments or carries an error is reported as an exception. For
     * example, segment 3 with error 0 is reported with errNo 5. Otherwise the final OnReplyMessage
     * is sent. Both paths return true, so this event always ends the exchange.
     */
    private suspend fun handlePushFinished(): Boolean {
        val curReplyMsg = curReplyMsg
        if (curReplyMsg != null) {
            if (curReplyMsg.segment > 0 || curReplyMsg.error != 0) {
                val errNo = if (curReplyMsg.error != 0) curReplyMsg.error else 5
                action(MessengerEvent.OnMessageException(curReplyMsg, errNo))
            } else {
                action(
                    MessengerEvent.OnReplyMessage(
                        curReplyMsg,
                        curReplyMsg.svrId,
                        curReplyMsg.segment,
                        curReplyMsg.type,
                        curReplyMsg.content,
                        curReplyMsg.chase,
                        curReplyMsg.category,
                        1
                    )
                )
            }
        }
        return true
    }

    /**
     * 发送消息
     */
    suspend fun sendMessageAndReceiveReply(): CallSendMessageRsp {
        // Teardown here is done directly rather than through onReplyFinished, so finished stays
        // false and onTransferFinished is not called.
        if (!validateParams()) {
            scope.cancel()
            singleThread?.close()
            singleThread = null
            return CallSendMessageRsp.InputError
        }

        val sendMessage = generateSendMessage()
        curSendMsg = sendMessage
        action(MessengerEvent.OnAddMessage(sendMessage))

        // On a failed send, OnFinished and teardown happen at once, before any event is consumed.
        if (!doSendMessage()) {
            val curSend = curSendMsg!!
            action(MessengerEvent.OnMessageException(curSend, -1000))
            action(MessengerEvent.OnFinished)
            onReplyFinished()
            return CallSendMessageRsp.SendFailed
        }

        // Remains Success unless verification reports that no reply should follow.
        var noReplyReason: CallSendMessageRsp = CallSendMessageRsp.Success
        try {
            // Every handler returns true to end the exchange. The loop ends once onReplyFinished
            // closes and cancels the channel.
            replyChannel.consumeEach { each ->
                Log.e(tag, "consumeEach start, data $each, thread: ${Thread.currentThread().name}")

                // Data arriving before verification is queued again
                if (each !is ReplyChannelData.Verify && !hadVerify) {
                    Log.e(tag, "consumeEach start.error")
                    // The event goes back through scope.launch, so it waits in a separate
                    // coroutine until this loop receives again. Several held-back events may come
                    // back in a different order.
                    produceReplyChannelData(each)
                    return@consumeEach
                }

                val isFinished = when (each) {
                    is ReplyChannelData.Verify -> {
                        hadVerify = true
                        val (hasReply, reason) = handleVerify(each.verifyData)
                        Log.e(tag, "consumeEach handleVerify, data ${each.verifyData}, hasReply $hasReply, noReplyReason $reason")
                        if (!hasReply) {
                            // A missing reason falls back to SendFailed.
                            noReplyReason = reason ?: CallSendMessageRsp.SendFailed
                            true
                        } else {
                            false
                        }
                    }
                    is ReplyChannelData.Recognition -> handleRecognition(each)
                    is ReplyChannelData.Notification -> handleReply(each.replyMessage)
                    is ReplyChannelData.ClientException -> handleClientException(each.exception)
                    is ReplyChannelData.PushFinished -> handlePushFinished()
                    is ReplyChannelData.Finish -> handleFinish(each.finishMessage)
                }

                Log.e(tag, "consumeEach end, isFinished $isFinished, thread: ${Thread.currentThread().name}")
                if (isFinished) {
                    action(MessengerEvent.OnFinished)
                    onReplyFinished()
                }
            }
        } finally {
            // The finally block also covers exits by exception or cancellation. NonCancellable
            // lets onReplyFinished still switch to Main when the caller is cancelled. A second
            // call is ignored because of the finished flag.
            withContext(NonCancellable) {
                onReplyFinished()
            }
        }
        return noReplyReason
    }

    /**
     * Receives -1001 from the network observer and -1002 from the reply timer. The error is
     * dropped if the reply record is already finished or the messenger has finished, but the
     * method returns true either way, so any client exception ends the exchange.
     */
    private suspend fun handleClientException(errNo: Int): Boolean {
        val reply = curReplyMsg!!
        if (reply.isRecordFinished() || finished) return true
        action(MessengerEvent.OnMessageException(reply, errNo))
        return true
    }

    /**
     * A nonzero errNo is sent to handleException first. Normal chunks restart the 25-second
     * timeout before doReply and return false to keep the loop running.
     */
    private suspend fun handleReply(data: ReplyMsgData): Boolean {
        if (checkFinished()) return true
        if (data.errNo != 0) {
            if (handleException(data)) return true
        }

        replyTimeoutDetect()
        doReply(data)
        return false
    }

    /**
     * The finished flag is set before anything else, so a second call does nothing. Each teardown
     * step is wrapped in runCatching, so a failure is logged and the remaining steps still run.
     */
    private suspend fun onReplyFinished() {
        if (finished) return
        finished = true

        withContext(Dispatchers.Main) {
            stopClientExceptionDetect()
            ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundObserver)
            networkObserver = null
        }

        runCatching {
            replyChannel.close()
            replyChannel.cancel()
            scope.cancel()
        }.onFailure {
            Logger2.logError("close channel failed, thread: ", Thread.currentThread().name, tag)
        }
        runCatching {
            singleThread?.close()
            singleThread = null
        }.onFailure {
            Logger2.logError("close thread failed, thread: ", Thread.currentThread().name, tag)
        }

        onTransferFinished()
    }

    /**
     * Returns the existing reply if there is one. Otherwise it creates the reply and announces it
     * once through OnAddMessage.
     */
    suspend fun ensureReply(): Message {
        if (curReplyMsg != null) return curReplyMsg!!
        val reply = generateReplyMessage()
        curReplyMsg = reply
        action(MessengerEvent.OnAddMessage(reply))
        return reply
    }

    /**
     * The exchange counts as terminated when teardown has run, when there is no send message, when
     * the send message has status 2, or when the reply has status 1 or 2.
     */
    fun checkFinished(): Boolean {
        if (finished) return true
        if (curSendMsg == null || curSendMsg?.status == 2) {
            Log.e(tag, "alreadyTerminated send")
            return true
        }
        if (curReplyMsg?.status == 2 || curReplyMsg?.status == 1) {
            Log.e(tag, "alreadyTerminated reply")
            return true
        }
        return false
    }

    /**
     * putAll overwrites values for keys that already exist.
     */
    fun updateExtrasParams(newExtraParams: java.util.HashMap<String, Any>) {
        extrasParams.putAll(newExtraParams)
    }

    var extrasParams = hashMapOf<String, Any>()

    /**
     * Returns without waiting. Send failures, such as on a closed channel, are logged and not
     * thrown.
     */
    fun produceReplyChannelData(channelData: ReplyChannelData) {
        scope.launch {
            runCatching {
                Log.e(tag, "produceReplyChannelData, produce: $channelData, thread: ${Thread.currentThread().name}")
                replyChannel.send(channelData)
            }.onFailure {
                Logger2.logError("produceReplyChannelData, error: ", it.message, tag)
            }
        }
    }

    /**
     * Suspends the caller until the consuming loop takes the event, because the channel has no
     * buffer.
     */
    suspend fun produceReplyChannelDataSuspend(replyChannelData: ReplyChannelData) {
        runCatching {
            Log.e(tag, "produceReplyChannelDataSuspend, produce: $replyChannelData, thread: ${Thread.currentThread().name}")
            replyChannel.send(replyChannelData)
        }.onFailure {
            Logger2.logError("produceReplyChannelDataSuspend, error: ", it.message, tag)
        }
    }

    /**
     * Passes uid and sessionId in the opposite order from createReplyMessage, and also sets status
     * 1, segment -1 and isMine 1. The reply version sets isMine 0.
     */
    fun createSendMessage(svrContentType: Int, content: MessageContent, category: Int): Message {
        return Message.newInstance(svrContentType, content, category, uid, sessionId, status = 1, segment = -1, isMine = 1)
    }

    fun createReplyMessage(svrContentType: Int, content: MessageContent, category: Int): Message {
        return Message.newInstance(svrContentType, content, category, sessionId, uid, isMine = 0)
    }

    /**
     * Any running timer is cancelled before a new one starts, so only one timer is live at a time.
     * The timeout fires 25 s after the latest chunk or detection start, with 1 s ticks.
     */
    private fun replyTimeoutDetect() {
        replyTimer?.cancel()
        replyTimeout = 25000
        replyTimer = ReplyTimer(replyTimeout, 1000)
        replyTimer?.start()
    }

    inner class ForegroundObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    startClientExceptionDetect()
                }
                Lifecycle.Event.ON_STOP -> {
                    stopClientExceptionDetect()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Runs in appScope, so cancelling the messenger's scope does not stop it.
     * stopClientExceptionDetect cancels it explicitly.
     */
    inner class ReplyTimer(millisInFuture: Long, countDownInterval: Long) : CoroutineCountDownTimer(millisInFuture, countDownInterval, ServiceLocator.appScope) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // Goes through the channel so the timeout is handled in order with other events, in
            // handleClientException.
            produceReplyChannelData(ReplyChannelData.ClientException(-1002))
        }
    }

    /**
     * Must be called on the main thread because of observeForever. Each call restarts the reply
     * timer.
     */
    internal fun startClientExceptionDetect() {
        replyTimeoutDetect()
        val observer = networkObserver
        if (observer != null) {
            AppPreferences.networkState.observeForever(observer)
        }
    }

    private fun stopClientExceptionDetect() {
        replyTimer?.cancel()
        replyTimer = null
        val observer = networkObserver
        if (observer != null) {
            AppPreferences.networkState.removeObserver(observer)
        }
    }

    /**
     * LiveData delivers its current value when the observer is registered. So if the device is
     * already offline when detection starts, -1001 is produced at once.
     */
    init {
        networkObserver = Observer<Boolean> { isConnected ->
            if (!isConnected) {
                produceReplyChannelData(ReplyChannelData.ClientException(-1001))
            }
        }
    }
}
