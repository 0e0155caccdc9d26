/*
 * Builds each platform request with both the SDK name and shouldRecordObservation from the
 * TopicsRequest, so the base class's fetchTopics sends both.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

import com.applovin.impl.sdk.d0_2

/**
 * Topics client whose requests also carry the record-observation flag.
 */
class TopicsClientWithObservation(topicsManager: TopicsManager) : TopicsClientBase(topicsManager) {
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return d0_2.d().apply {
              setAdsSdkName(request.adsSdkName)
              setShouldRecordObservation(request.shouldRecordObservation)
            }.build()
    }
}
