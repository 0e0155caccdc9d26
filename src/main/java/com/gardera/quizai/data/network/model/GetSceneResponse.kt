/*
 * Carries one integer scene id returned by a network call.
 */
package com.gardera.quizai.data.network.model

data class GetSceneResponse(
    val sceneId: Int
)
