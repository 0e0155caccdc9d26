/*
 * Pairs an integer sceneId with a pageOcrId string, using default data-class members.
 */
package com.gardera.quizai.data.network.model

data class PageOcrAckReq(
    val sceneId: Int,
    val pageOcrId: String
)
