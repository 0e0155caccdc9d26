package com.gardera.quizai.data.database

import util.GsonUtils
import java.io.Serializable

/**
 * Subclasses are used as Java Serializable, so every field type, including LinkItem, must itself
 * be serializable or writing the object fails.
 */
sealed class MessageContent : Serializable {


    data class LinkMessageContent(
        val title: String,
        val content: String,
        val linkList: List<LinkItem>,
    ) : MessageContent() {
        override fun toString(): String {
            // The link list is written as Gson JSON, not as the list's default text form.
            return "LinkMessageContent(title='$title', content='$content'linkList=${GsonUtils.gson().toJson(linkList)})"
        }
    }


    data class ImageMessageContent(
        var localUrl: String,
        var remoteUrl: String,
        var base64: String = "",
    ) : MessageContent() {
        // base64 is left out of the text form
        override fun toString(): String {
            return "ImageMessageContent(localUrl='$localUrl', remoteUrl='$remoteUrl')"
        }
    }

    /**
     * PDF解读卡片内容 (pdf 总结速读)
     */
    data class PdfSummaryCard(
        var pdfPath: String,
        var pdfUrl: String = "",
        var pdfName: String,
        /**
         * 文件密码
         */
        var pdfPassword: Int,
        var process: Int,

        var summaryStatus: Int,
        var summary: String,
        var text: String,
        var taskId: String,
        var guideList: List<String>,
        var docId: String,
    ) : MessageContent() {
        /**
         * All these codes go into the single summaryStatus field, so every value must stay
         * distinct. Zero means summarizing; the other states are negative or in the 57xx/58xx
         * range.
         */
        companion object {
            
            const val STATUS_SUMMARIZE_FAILED = 5703
            
            const val STATUS_SUMMARIZED = -1
            
            const val STATUS_SUMMARIZING = 0
            
            const val STATUS_NETWORK_ERROR = -2
            
            const val STATUS_PARSE_TIMEOUT = -3
            
            const val STATUS_UPLOADING = -4
            
            const val STATUS_UPLOAD_FAILED = -5
            
            const val STATUS_NEED_PASSWORD = -6
            
            const val STATUS_CONTENT_TOO_LONG = 5702
            
            const val STATUS_CONTENT_EMPTY = 5807
            
            const val STATUS_PARSE_FAILED = 5701
            
            const val STATUS_OUTPUT = -8
        }
    }


    data class OcrFailedCard(val category: Int, val text: String) : MessageContent()

}
