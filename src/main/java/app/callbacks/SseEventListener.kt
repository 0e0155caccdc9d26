/*
 * Relays server-sent events from an OkHttp event source to a JavaScript callback. Each event is
 * posted on the main thread as a JSON object holding errNo, type and data. A finish event also
 * carries a point balance, which is parsed and published to the points repository before the
 * stream is cancelled. Open and close are only logged.
 */
package app.callbacks

import app.core.ServiceLocator
import points.PointsRepository
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.message.messenger.FinishMsgData
import com.gardera.quizai.utils.MainThreadPoster
import com.tencent.mars.xlog.Log
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject

class SseEventListener(private val callback: JsCallback) : EventSourceListener() {
    override fun onOpen(eventSource: EventSource, response: Response) {
        Log.e("StartSseAction", "EventSourceListener.onOpen")
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        // The callback receives every event, finish included, before any parsing, so it sees the
        // finish payload even if parsing fails.
        MainThreadPoster.post(0L) { callback.call(JSONObject().put("errNo", 0).put("type", type).put("data", data)) }

        if (type == "finish") {
            // runCatching swallows any parse failure, so a malformed finish payload leaves the
            // points value unchanged and the event source open.
            runCatching {
                val msgData = ServiceLocator.getGson().fromJson(
                    data,
                    FinishMsgData::class.java
                )
                val pointBalance = msgData.pointBalance
                // postValue is used because it can be called off the main thread, unlike setValue.
                PointsRepository.pointsLiveData.postValue(pointBalance)
                Log.e("PointsManager", "refreshExpirePoints.refreshPoints: $pointBalance")
                eventSource.cancel()
            }
        }
    }

    override fun onFailure(
        eventSource: EventSource,
        t: Throwable?,
        response: Response?
    ) {
        Log.e(
            "StartSseAction",
            "EventSourceListener.onFailure, throwable: ${t?.message}, response: ${response?.message}"
        )
        // Any failure reports errNo -1, with an empty type and data, to the callback on the main thread.
        MainThreadPoster.post(0L) { callback.call(JSONObject().put("errNo", -1).put("type", "").put("data", "")) }
    }

    override fun onClosed(eventSource: EventSource) {
        Log.e("StartSseAction", "EventSourceListener.onClosed")
    }
}
