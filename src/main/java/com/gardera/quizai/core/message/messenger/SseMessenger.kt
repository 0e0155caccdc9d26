/*
 * Sends a chat question as a multipart POST to a server-sent-events endpoint, turns the streamed
 * events into reply items, and times and reports each stage. openStream builds the form from the
 * request map, the extra parameters and, for some previous messages, a similar-question id. It
 * then suspends until the listener's first onOpen or onFailure resumes it with true or false.
 * Recognition, verification, message and finish events are parsed with Gson, passed through
 * private helpers that compute costs from shared timestamp fields, and handed to
 * produceReplyChannelData. Cost values are also written into shared BitmapDecoder fields, which
 * the first-reply step sums and then clears.
 */
package com.gardera.quizai.core.message.messenger

import app.user.UserManager
import app.analytics.DeliverEvents
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskResponse
import com.gardera.quizai.data.network.model.Response
import com.gardera.quizai.utils.StuckFunction
import com.gardera.quizai.utils.StuckPointUtils
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.config.AppPreferences
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject
import photo.BitmapDecoder
import app.core.ServiceLocator
import java.io.File
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class SseMessenger(
    uid: String,
    sessionId: String,
    sceneId: String,
    timeoutMillis: Long,
    val lastMessage: Message?,
    action: suspend (MessengerEvent) -> Unit
) : BaseMessenger(uid, sessionId, sceneId, timeoutMillis, lastMessage, action) {
    /**
     * Kept so closeStream can cancel the live connection; replaced on each openStream call.
     */
    private var eventSource: EventSource? = null
    /**
     * Starts true so onEvent drops everything until onOpen opens the gate, and closeStream uses it
     * to cancel only once.
     */
    private var closed = true
    /**
     * Makes sure the continuation is resumed at most once, since resuming a continuation twice
     * throws IllegalStateException; only onOpen and onFailure set it, and they check it first.
     */
    private var initiated = false

    private var isOcrAsk = false //是否为OCR的提问

    /**
     * Ends the stream when the base class reports that the transfer is over, which also makes
     * onEvent ignore any late events.
     */
    override fun onTransferFinished() {
        closeStream()
    }

    private fun closeStream() {
        Log.e(tag, "closeStream")
        // A second call, or a call before onOpen, returns here without touching eventSource.
        if (closed) return
        this.closed = true

        eventSource?.cancel()
    }


    /**
     * Taken from the "msgCategory" request entry and attached to most statistics events; stays 0
     * when the entry is absent.
     */
    private var msgCategory = 0
    /**
     * Timestamps in epoch milliseconds, set as each stage is reached; a stage not yet reached
     * leaves its field at 0, and cost helpers subtract these fields.
     */
    var startSseTimestamp = 0L
    private var sseConnectedTimestamp = 0L
    private var receiveOcrSucceedTimestamp = 0L
    var receiveVerifyTimestamp = 0L
    private var receiveFirstReplyTimestamp = 0L



    /**
     * Per-stage durations in milliseconds; uploadFirstReply sums these three for COST_GUB_103.
     */
    private var sseCost = 0L
    private var ocrCost = 0L
    private var verifyCost = 0L

    suspend fun openStream(
        url: String,
        requestParams: HashMap<String, Any>? = null
    ): Boolean {
        // The block below runs before the coroutine suspends, and the call returns only when a
        // listener callback resumes it.
        return suspendCoroutine { continuation ->
            msgCategory = (requestParams?.get("msgCategory") ?: 0) as Int
            lastMessage?.apply {
                // For previous messages of type 12 or 20 the content must be a QuestionBankCard,
                // or the cast throws. Its question eid is added as similarEid, but only when
                // requestParams is not null.
                if (this.type == 12 || this.type == 20) {
                    val content = this.content as MessageContent.QuestionBankCard
                    requestParams?.put("similarEid", content.currentQuestion.eid)
                }
            }
            val formBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
            requestParams?.forEach {
                if (it.key == "img" && it.value != null) {
                    // An "img" entry must hold a File; it is sent as a JPEG file part under its
                    // own file name.
                    isOcrAsk = true

                    val file = it.value as File

                    formBuilder.addPart(
                        MultipartBody.Part.createFormData(
                            it.key,
                            file.name,
                            file.asRequestBody(
                                "image/jpeg".toMediaTypeOrNull()
                            )
                        )
                    )
                } else {
                    // A non-blank transOcrRes entry also marks the request as an OCR ask, the same
                    // as an image does.
                    if (it.key == "transOcrRes" && it.value != null && !it.value.toString()
                            .isNullOrBlank()
                    )
                        isOcrAsk = true

                    formBuilder.addPart(
                        MultipartBody.Part.createFormData(
                            it.key,
                            null,
                            URLEncoder.encode(
                                it.value.toString(),
                                "utf-8"
                            )
                                .toRequestBody("text/plain; charset=UTF-8".toMediaTypeOrNull())
                        )
                    )
                }
            }

            // Every entry of extrasParams is encoded the same way and added after the request
            // entries.
            extrasParams.forEach {
                formBuilder.addPart(
                    MultipartBody.Part.createFormData(
                        it.key,
                        null,
                        URLEncoder.encode(
                            it.value.toString(),
                            "utf-8"
                        ).toRequestBody("text/plain; charset=UTF-8".toMediaTypeOrNull())
                    )
                )
            }
            val request = Request.Builder()
                .url(AppPreferences.currentBusinessDomain + url)
                .addHeader(HEADER_NAME_ACCEPT, HEADER_VALUE_ACCEPT)
                .addHeader(HEADER_NAME_CACHE_CONTROL, HEADER_VALUE_CACHE_CONTROL)
                .post(formBuilder.build())
                .build()

            Log.e(tag, "openStream start $request")

            // Taken just before connecting, so sseCost covers only the connection set-up.
            startSseTimestamp = System.currentTimeMillis()
            DeliverEvents.logNlogStatEvent(
                "CHAT_SSE_START",
                "category",
                msgCategory.toString()
            )
            val factory = ServiceLocator.eventSourceFactory
            // Creating the event source starts the request; the listener below reports results
            // back through the captured continuation.
            eventSource = factory.newEventSource(request, object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: okhttp3.Response) {
                    Log.e(tag, "EventSourceListener.onOpen, initiated: $initiated")
                    // Only the first successful open resumes with true and opens the gate; the
                    // costs are measured here, e.g. start 1000 and open 1250 give sseCost 250.
                    if (!initiated) {
                        closed = false
                        initiated = true
                        continuation.resume(true)

                        //计算SSE耗时
                        sseConnectedTimestamp = System.currentTimeMillis()
                        sseCost = sseConnectedTimestamp - startSseTimestamp

                        DeliverEvents.logNlogStatEvent(
                            "CHAT_SSE_SUCC",
                            "category",
                            requestParams?.get("msgCategory").toString(),
                            "cost",
                            sseCost.toString()
                        )
                        BitmapDecoder.sseCost = sseCost
                        DeliverEvents.sendJsonToNlog("SSE_DOT", JSONObject().apply {
                            put("cost", sseCost)
                        })
                    }
                }

                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    val start = System.currentTimeMillis()
                    Log.e(tag, "EventSourceListener.onEvent, closed $closed, id: $id, type: $type, data: $data")
                    // Events that arrive before onOpen or after closeStream are dropped without
                    // parsing.
                    if (closed) return

                    // The parsed ReplyChannelData shadows the raw string; a type that matches none
                    // of the constants yields null and is ignored.
                    val data = when (type) {
                        EVENT_RECOGNITION -> { //ocr识别完成
                            val recognition: RecognitionData = ServiceLocator.gson.fromJson(data, RecognitionData::class.java)
                            this@SseMessenger.uploadOcrTime()
                            ReplyChannelData.Recognition(recognition)
                        }
                        EVENT_VERIFY -> { //校验
                            val result: Response<ChatAskResponse> = ServiceLocator.gson.fromJson(data, object : TypeToken<Response<ChatAskResponse>>() {}.type)

                            this@SseMessenger.uploadVerifyResult(result)
                            ReplyChannelData.Verify(result)
                        }
                        EVENT_MESSAGE -> {
                            val msgData: ReplyMsgData = ServiceLocator.gson.fromJson(data, ReplyMsgData::class.java)
                            // A message with an empty id returns from onEvent at once, so it is
                            // neither forwarded nor timed.
                            if (TextUtils.isEmpty(msgData.id)) return
                            // Errors and normal replies go to separate timing helpers, but both
                            // are still forwarded below.
                            if (msgData.errNo != 0) {
                                this@SseMessenger.uploadReplyError(msgData)
                            } else {
                                this@SseMessenger.uploadFirstReply(msgData)
                            }
                            ReplyChannelData.Notification(msgData)
                        }
                        EVENT_FINISH -> {
                            val finish: FinishMsgData = ServiceLocator.gson.fromJson(data, FinishMsgData::class.java)
                            this@SseMessenger.uploadFinish()
                            ReplyChannelData.Finish(finish)
                        }
                        else -> null
                    }
                    if (data != null) {
                        // Only recognised, parsed events reach the base class's reply channel.
                        this@SseMessenger.produceReplyChannelData(data)
                    }

                    val cost = System.currentTimeMillis() - start
                    android.util.Log.e(tag, "onEvent: cost->$cost ")
                }

                override fun onClosed(eventSource: EventSource) {
                    Log.e(tag, "EventSourceListener.onClosed")
                }

                override fun onFailure(eventSource: EventSource, t: Throwable?, response: okhttp3.Response?) {
                    Log.e(tag, "EventSourceListener.onFailure, throwable: " + t?.message + ", response: " + response?.message + ", initiated: " + initiated)
                    // A failure before any open resumes openStream with false; a failure after
                    // opening is only logged, because the continuation was already used.
                    if (!initiated) {
                        initiated = true
                        continuation.resume(false)
                        DeliverEvents.logNlogStatEvent(
                            "CHAT_SSE_FAILED",
                            "category",
                            requestParams?.get("msgCategory").toString(),
                            "errMsg",
                            "throwable: ${t?.message}; response: ${response?.message}"
                        )
                    }
                }
            })
            // The stuck-point count below is consumed once the request is started, before the
            // connection result is known.
            Log.e(tag, "openStream end $request")

            // consume the stuck point left count
            if (sceneId == "91") {
                val stuckFunction: StuckFunction = StuckFunction.DailyFree
                if (!AppPreferences.developerMode) {
                    val user = UserManager.getUser()
                    if (user == null || user.vipStatus != 1) {
                        val stuckLimitData = StuckPointUtils.getStuckLimitData()
                        Log.e("StuckPointUtils", "consumeLeftCount. stuckLimitData = $stuckLimitData, stuckFunction = $stuckFunction")
                        // stuckFunction is always DailyFree here, so dailyLimit is always
                        // AppPreferences.stuckPointLimit.
                        val dailyLimit = if (stuckFunction == StuckFunction.DailyFree) AppPreferences.stuckPointLimit else 0
                        when (stuckFunction) {
                            StuckFunction.DailyFree -> {
                                // The daily count is used first, then ad-earned credits, e.g. with
                                // limit 3: countAtDay 2 becomes 3; at 3 with freeCountByWatchAd 2
                                // that drops to 1; with both used up nothing changes, but the data
                                // is still saved.
                                if (stuckLimitData.countAtDay < dailyLimit) {
                                    stuckLimitData.countAtDay = stuckLimitData.countAtDay + 1
                                } else if (stuckLimitData.freeCountByWatchAd > 0) {
                                    stuckLimitData.freeCountByWatchAd = stuckLimitData.freeCountByWatchAd - 1
                                }
                            }
                            StuckFunction.WatchAd -> {
                                if (stuckLimitData.freeCountByWatchAd > 0) {
                                    stuckLimitData.freeCountByWatchAd = stuckLimitData.freeCountByWatchAd - 1
                                }
                            }
                        }
                        StuckPointUtils.saveStuckLimitData(stuckLimitData)
                    }
                }
            }
        }
    }

    /**
     * Measures from receiveVerifyTimestamp, so it gives the time between the verification event
     * and this call. It can run twice per stream, from a recognition event and again from a first
     * reply of type 12 or 20, and each run overwrites the OCR timestamp and cost.
     */
    private fun uploadOcrTime() {
        receiveOcrSucceedTimestamp = System.currentTimeMillis()
        ocrCost = receiveOcrSucceedTimestamp - receiveVerifyTimestamp
        DeliverEvents.logNlogStatEvent(
            "CHAT_OCR_SUCC",
            "cost",
            ocrCost.toString(),
            "category",
            msgCategory.toString()
        )

        BitmapDecoder.ocrCost = ocrCost
        DeliverEvents.sendJsonToNlog("OCR_DOT", JSONObject().apply {
            put("cost", ocrCost)
        })
    }

    /**
     * Verification is timed from the SSE open moment, e.g. open at 1250 and verify at 1550 give
     * verifyCost 300.
     */
    private fun uploadVerifyResult(result: Response<ChatAskResponse>) {
        receiveVerifyTimestamp = System.currentTimeMillis()
        verifyCost =    receiveVerifyTimestamp - sseConnectedTimestamp
        BitmapDecoder.verifyCost = verifyCost
        DeliverEvents.sendJsonToNlog("VERIFY_DOT", JSONObject().apply {
            put("cost", verifyCost)
        })
        // check feed
        if (!result.success || (result.data?.chatLimitStatus != 1 && result.data?.chatLimitStatus != 2)) {
            val errMsg = if (result.success) "no feed: ${result.data?.chatLimitStatus}" else "errNo: ${result.errNo}"
            DeliverEvents.logNlogStatEvent(
                "CHAT_VERFIY_FAILED",
                "category",
                msgCategory.toString(),
                "errMsg",
                errMsg
            )
        } else {
            DeliverEvents.logNlogStatEvent(
                "CHAT_VERFIY_SUCC",
                "category",
                msgCategory.toString(),
                "cost",
                verifyCost.toString()
            )
        }
    }

    private fun uploadReplyError(msgData: ReplyMsgData) {
        // Repeats the caller's check, so calling this with errNo 0 has no effect.
        if (msgData.errNo == 0){
            return
        }
        if(msgData.errNo == 7){
            DeliverEvents.logNlogStatEvent(
                "CHAT_OCR_FAILED",
                "category",
                msgCategory.toString()
            )
        }

        // Segments 0 and 1 are logged as a first-reply error; every error is also logged as
        // RECEIVE_ERROR_REPLY.
        if (msgData.segment == 0 || msgData.segment == 1){
            DeliverEvents.logNlogStatEvent(
                "FIRST_REPLY_ERROR",
                "category",
                msgCategory.toString(),
                "error",
                msgData.errNo.toString()
            )
        }
        DeliverEvents.logNlogStatEvent(
            "RECEIVE_ERROR_REPLY",
            "error", msgData.errNo.toString()
        )

        // Clears all shared BitmapDecoder costs so that a later PHOTO_SEARCH_FINISHED report does
        // not add up costs from a failed request.
        BitmapDecoder.captureCost       = 0L
        BitmapDecoder.cropCost          = 0L
        BitmapDecoder.sseCost           = 0L
        BitmapDecoder.verifyCost        = 0L
        BitmapDecoder.ocrCost           = 0L
        BitmapDecoder.firstReplyCost    = 0L

    }

    private fun uploadFirstReply(msgData: ReplyMsgData) {
        //判断首个reply的条件：errNo ==0 && segment = -1/0/1
        if (receiveFirstReplyTimestamp > 0) return

        // Replies outside segments -1, 0 and 1 return before the timestamp is set, so they do not
        // use up the one first-reply slot.
        if (msgData.segment == 0 || msgData.segment == 1 || msgData.segment == -1) {
        } else {
            return
        }
        if (msgData.errNo != 0){
            return  //不考虑这种情况
        }
        if (msgData.type == 12 || msgData.type == 20) {
            uploadOcrTime()
        }

        // Once set, this makes later calls return at the top, so only one first reply is timed per
        // messenger, and uploadFinish measures from it.
        receiveFirstReplyTimestamp = System.currentTimeMillis()

        // Type 13 is timed from the OCR moment, and other types from verification, e.g. verify at
        // 1550 and reply at 2150 give 600.
        val time = if (msgData.type == 13) {
            receiveOcrSucceedTimestamp
        } else {
            receiveVerifyTimestamp
        }
        val firstReplyCost = System.currentTimeMillis() - time

        DeliverEvents.logNlogStatEvent(
            "RECEIVE_FIRST_REPLY",
            "cost",
            firstReplyCost.toString(),
            "category",
            msgCategory.toString()
        )

        // For these categories, COST_GUB_103 reports the summed stage costs, e.g. 250 + 300 + 400
        // = 950.
        if (msgCategory == 202 ||
            msgCategory == 203 ||
            msgCategory == 216 ||
            msgCategory == 210 ||
            msgCategory == 213
        ) {
            Statistics.onNlogStatEvent("COST_GUB_103", "messageId",msgData.id,"messageTime",(sseCost + verifyCost + ocrCost).toString())
            // The OCR-to-reply part is reported only when an OCR timestamp exists, and is also
            // stored as the shared firstReplyCost.
            if(receiveOcrSucceedTimestamp > 0){
                (receiveFirstReplyTimestamp - receiveOcrSucceedTimestamp).run {
                    BitmapDecoder.firstReplyCost = this
                    DeliverEvents.sendJsonToNlog("FIRST_REPLY_DOT",JSONObject().apply { put("cost",this@run) })

                    val messageId = msgData.id
                    // The full photo-search total is sent only when a capture cost was recorded
                    // earlier, adding the six shared stage costs.
                    if(BitmapDecoder.captureCost > 0L){
                        val solverAllLinkCost = BitmapDecoder.captureCost +  BitmapDecoder.cropCost +  BitmapDecoder.sseCost +
                                BitmapDecoder.verifyCost +  BitmapDecoder.ocrCost +  BitmapDecoder.firstReplyCost
                        DeliverEvents.sendJsonToNlog("PHOTO_SEARCH_FINISHED",JSONObject().apply {
                            put("cost",solverAllLinkCost)
                            put("captureCost",BitmapDecoder.captureCost)
                            put("cropCost",BitmapDecoder.cropCost)
                            put("inlandOcrCost",0L)
                            put("sseCost",BitmapDecoder.sseCost)
                            put("verifyCost",BitmapDecoder.verifyCost)
                            put("ocrCost",BitmapDecoder.ocrCost)
                            put("firstReplyCost",BitmapDecoder.firstReplyCost)
                            put("messageId",messageId)
                        })
                    }

                    //Clean
                    BitmapDecoder.captureCost       = 0L
                    BitmapDecoder.cropCost          = 0L
                    BitmapDecoder.sseCost           = 0L
                    BitmapDecoder.verifyCost        = 0L
                    BitmapDecoder.ocrCost           = 0L
                    BitmapDecoder.firstReplyCost    = 0L

                    Statistics.onNlogStatEvent("COST_GUB_101", "messageId",msgData.id,"messageTime",this.toString())
                }
            }
        }
    }

    private fun uploadFinish() {
        // Only logged when a first reply was timed, giving the time from that first reply to the
        // finish event.
        if(receiveFirstReplyTimestamp > 0){
            val replyTime =  System.currentTimeMillis() - receiveFirstReplyTimestamp
            DeliverEvents.logNlogStatEvent(
                "REPLY_FINISHED",
                "cost",
                replyTime.toString(),
                "category",
                msgCategory.toString()
            )
        }
    }

    companion object {
        /**
         * Accept and Cache-Control headers are added to the request in openStream.
         */
        const val HEADER_NAME_ACCEPT = "Accept"
        const val HEADER_VALUE_ACCEPT = "text/event-stream"
        const val HEADER_NAME_CACHE_CONTROL = "Cache-Control"
        const val HEADER_VALUE_CACHE_CONTROL = "no-cache"
        const val HEADER_NAME_CONNECTION = "Connection"
        const val HEADER_VALUE_CONNECTION = "Keep-Alive"
        // SSE event type
        const val EVENT_VERIFY = "verification"
        const val EVENT_MESSAGE = "notification"
        const val EVENT_FINISH = "finish"
        const val EVENT_RECOGNITION = "recognition"
    }
}
