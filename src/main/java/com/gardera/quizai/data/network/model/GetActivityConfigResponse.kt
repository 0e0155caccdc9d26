/*
 * Holds the activity config as a list of task items.
 */
package com.gardera.quizai.data.network.model

data class GetActivityConfigResponse(
    val list: List<GetActivityConfigItem>
)
