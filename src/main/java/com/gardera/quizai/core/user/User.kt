/*
 * Data class for one user record where only uss, uid and uname must be given; every other field
 * defaults to zero or false.
 */
package com.gardera.quizai.core.user

/**
 * The first eight properties are var, so changing them alters the generated equals and hashCode
 * results.
 */
data class User(
    var uss: String,
    var uid: Long,
    var uname: String,
    var vipStatus: Int = 0,
    var vipExpireAt: Long = 0,
    var subStatus: Int = 0,
    var score: Int = 0,         // 用户积分
    var vipCanMerge: Boolean = false,
    val registerTime: Long = 0,
    val prizeVipExpireAt: Long = 0,
    val hitoricalRating: Int = 0,
    val isNewUser: Boolean = false,
    val hasFree: Boolean = false,
    val freeLeftCnt: Int = 0,     // 剩余免费次数
    val stageId: Int = 0,
    val origStageId: Int = 0,
    val laiCanExperiment: Int = 0,
    val quiz130DiscountStep: Int = 0
)
