/*
 * Holds one reply message as a plain data record: identifiers tying it to a question and a local
 * message, error state, the reply text and its cards, language, quality, and optional extras that
 * take defaults when omitted. The textType field draws its values from the companion constants,
 * and the nested TiInfo carries counts attached through tinfo.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.data.database.ChaseContent
import com.gardera.quizai.data.database.MessageContent

/**
 * Only type is a var, so it can change after construction; equals, hashCode and copy still cover
 * every constructor field, including those toString leaves out.
 */
data class ReplyMsgData(
    val id: String,
    val askId: String,
    val localMsgId: String,
    val isException: Boolean,
    val errNo: Int,
    val sceneId: Int,
    val segment: Int,
    val text: String,
    var type: Int,
    val category: Int,
    val shortcut: MessageContent.ApplicationCardMessageContent,
    val chase: ChaseContent,
    val language: String,
    val showAnswerSource: Boolean,
    val tinfo: TiInfo?,
    val quality: Int,
    val textType: Int = TEXT_TYPE_NORMAL,
    val steps: List<MessageContent.AICard.CalculatorCard.Step>? = arrayListOf(),
    val pvalLabel: Int? = 0,
    val showReAnswer: Boolean = false,
    val styleVersion: Int = 0,
    val graphDesc: String? = "",
) {
    // Only the fields up to quality are printed
    override fun toString(): String =
        "ReplyMsgData(id='$id', askId='$askId', localMsgId='$localMsgId', isException=$isException, " +
            "errNo=$errNo, sceneId=$sceneId, segment=$segment, text='$text', type=$type, category=$category, " +
            "shortcut=$shortcut, chase=$chase, language='$language', showAnswerSource=$showAnswerSource, " +
            "tinfo=$tinfo, quality=$quality)"

    /**
     * Three counts held together; tinfo is nullable, so a reply may carry none.
     */
    data class TiInfo(val likes: Int, val dislikes: Int, val similarNum: Int)

    /**
     * Allowed textType values; a reply built without textType gets 1, normal text.
     */
    companion object {
        /**
         * 普通文本
         */
        const val TEXT_TYPE_NORMAL = 1

        /**
         * 理科卡片
         */
        const val TEXT_TYPE_SCIENCE_EXPLANATION = 2

        /**
         * 搜题卡片
         */
        const val TEXT_TYPE_ANSWER = 3

        /**
         * 文科卡片
         */
        const val TEXT_TYPE_LIBERAL_ARTS_EXPLANATION = 4
    }
}
