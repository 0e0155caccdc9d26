package com.gardera.quizai.data.database

import com.gardera.quizai.data.network.model.MessageResP
import java.io.Serializable

/**
 * Every subclass is written by Java serialization, so each field type, including MessageResP and
 * the values inside steps, must itself be serializable or writing fails with
 * NotSerializableException.
 */
sealed class MessageContent : Serializable {

    data class RecallCard(
        var text: String,
        var hasMore: Boolean,
    ) : MessageContent() {
        /**
         * An empty companion lets extension functions be declared on RecallCard.Companion.
         */
        companion object {}
    }

    data class RecallCardNew(
        val message: MessageResP,
        var hasMore: Boolean,
    ) : MessageContent()

    data class PhotoSearchMessageContent(
        var text: String = "",
        val showAnswerSource: Boolean,
        var likes: Int,
        var dislikes: Int,
        val similarNum: Int,
        val answer: String,
        val question: String,
        val questionShowType: String,
        val answerShowType: String,
        val steps: List<Map<String, Any>> = emptyList(),
        val eid: String = ""
    ) : MessageContent() {
        /**
         * Hand-written, so a new constructor property will not be printed unless it is added here.
         */
        override fun toString(): String {
            return "PhotoSearchMessageContent(text='$text', showAnswerSource=$showAnswerSource, likes=$likes, " +
                "dislikes=$dislikes, similarNum=$similarNum, answer='$answer', question='$question', " +
                "questionShowType='$questionShowType', answerShowType='$answerShowType', steps='$steps', eid='$eid')"
        }
    }

    data class RewardVideoStuckCard(
        var isVip: Int,
    ) : MessageContent()

    data class SelectGradeCard(
        val content: String,
        var gradeList: List<GradeItem>,
        var gradeId: Int = 0,
    ) : MessageContent() {
        data class GradeItem(val id: Int, val name: String)
    }
}
