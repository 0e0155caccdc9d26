/*
 * Groups three ad placement settings, each defaulting to its no-argument constructor.
 */
package com.gardera.quizai.data.network.model

data class AdPlacementShowConfig(
    val chatBanner: ChatBanner = ChatBanner(),
    val homeAlter: HomeAlter = HomeAlter(),
    val homeAlterHot: HomeAlterHot = HomeAlterHot()
)
