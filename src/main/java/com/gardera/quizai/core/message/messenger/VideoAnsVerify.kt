/*
 * Immutable holder of ten required fields; Kotlin generates equals, hashCode, toString and copy
 * from all of them.
 */
package com.gardera.quizai.core.message.messenger

data class VideoAnsVerify(
    val errNo: Int,
    val askId: String,
    val category: Int,
    val startTime: Long,
    val vipStatus: Int,
    val pvalLabel: Int,
    val freeDuration: Int,
    val imgUrl: String,
    val isRegenerate: Boolean,
    val viewText: String
)
