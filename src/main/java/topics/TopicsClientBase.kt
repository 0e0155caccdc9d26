/*
 * Fetches topics from the platform TopicsManager as a suspending call. B delegates to fetchTopics,
 * which builds the platform request through the overridable buildRequest and suspends until the
 * callback delivers a GetTopicsResponse. It then copies each topic's taxonomy version, model
 * version and id into a TopicsResponse.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager

import com.android.billingclient.api.e0_2
import com.applovin.impl.sdk.d0_2

import kotlinx.coroutines.suspendCancellableCoroutine

import measurement.TopicsCallback

/** Topics Client for TopicsManager. */
abstract class TopicsClientBase(val topicsManager: TopicsManager) : e0_2() {

    private suspend fun fetchTopics(client: TopicsClientBase, request: TopicsRequest): TopicsResponse {
        val getTopicsRequest: GetTopicsRequest = client.buildRequest(request)
        // getTopics runs its callback, created by g from the continuation, on the
        // TopicsCallback(6) executor.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            client.topicsManager.getTopics(
                /* getTopicsRequest = */ getTopicsRequest,
                /* executor = */ TopicsCallback(6),
                /* callback = */ g(continuation))
        }

        // Topics keep the response's order, and an empty response gives an empty TopicsResponse.
        val topics = ArrayList<TopicData>()
        for (topic in response.topics) {
            topics.add(TopicData(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
        }
        return TopicsResponse(topics)
    }

    override suspend fun B(request: TopicsRequest): TopicsResponse {
        return fetchTopics(this, request)
    }

    /** Builds the request for the Topics API; overridden to also set the record-observation flag. */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return d0_2.d().setAdsSdkName(request.adsSdkName).build()
    }
}
