/*
 * Models user account data from a network reply; every field has a default, so a no-argument
 * instance is possible.
 */
package com.gardera.quizai.data.network.model

/**
 * Only the var fields can be reassigned after construction; the val fields stay fixed.
 */
data class GetUserInfoResponse(
    var uid: Long = 0,
    var uname: String = "",
    var avatar: String ="",
    var vipStatus: Int = 0,
    var vipExpireAt: Long = 0L,
    var subStatus: Int = 0,
    var score: Int = 0,
    var vipCanMerge: Boolean = false,
    val registerTime: Long = 0,
    val prizeVipExpireAt: Long = 0,
    val hitoricalRating: Int = 0,
    val isNewUser: Boolean = false,
    val hasFree: Boolean = false,
    val freeLeftCnt: Int = 0,
    var stageId: Int = 0,
    val origStageId: Int = 0,
    val laiCanExperiment: Int = 0,
    val quiz130DiscountStep: Int = 0
)
