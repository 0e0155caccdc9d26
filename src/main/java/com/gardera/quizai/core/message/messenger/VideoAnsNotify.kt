/*
 * Bundles errNo and an Audio list with mutable segment, page and text fields.
 */
package com.gardera.quizai.core.message.messenger

data class VideoAnsNotify(
    val errNo: Int,
    var segment: Int,
    var page: Int,
    var text: String,
    val audioList: ArrayList<Audio>
)
