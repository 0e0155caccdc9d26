package com.gardera.quizai.data.database

import util.GsonProvider
import java.io.Serializable

/**
 * Serializable, so each subclass's properties must also be serializable for an instance to be
 * serialized.
 */
sealed class MessageContent: Serializable {
    object UnSupportContent : MessageContent()

    data class TextMessageContent(
        var text: String,
        var showAnswerSource: Boolean = false,
        var explanation: String = "",
        var gradeId:Int = 0,
        var shortcutId: Int = 0
    ) : MessageContent() {
        /**
         * Leaves gradeId and shortcutId out, so two messages that print the same can still differ
         * in those fields and compare unequal.
         */
        override fun toString(): String {
            return "TextMessageContent(text='$text', showAnswerSource=$showAnswerSource, explanation='$explanation')"
        }
    }

    data class TranslateCardMessageContent(
        val title: String,
        val content: String,
        val linkList: List<LinkItem>,
        val languages: List<LinkItem>,
    ) : MessageContent() {
        // Link and language lists are rendered as JSON
        override fun toString(): String {
            return "TranslateCardMessageContent(title='$title', content='$content'linkList=" +
                GsonProvider.gson().toJson(linkList) +
                ", languages=" + GsonProvider.gson().toJson(languages) + ", )"
        }
    }

    data class SummaryDetailCard(
        var summaryStatus: Int, //文档总结状态 0-文档上传 1-文档总结中 2-文档总结成功 3-上传失败 4-识别失败 5-总结失败
        var summaryContent: String,
        val imgs: List<String>,
        var process: Int,   //文档上传进度
        var guideList: List<String>,
        val taskId: String,
        var docId: String
    ) : MessageContent() {
        /**
         * These values match the summaryStatus codes listed on that property, so keep both in
         * step.
         */
        companion object {
            const val STATUS_UPLOADING: Int = 0
            const val STATUS_SUMMARIZING: Int = 1
            const val STATUS_SUMMARIZED: Int = 2
            const val STATUS_UPLOAD_FAILED: Int = 3
            const val STATUS_IDENTIFY_FAILED: Int = 4
            const val STATUS_SUMMARY_FAILED: Int = 5
        }
    }


}
