package com.gardera.quizai.data.database

import java.io.Serializable

/**
 * Subclasses are written through Java serialization, so every field added to them must itself be
 * serializable. No serialVersionUID is declared, so changing the fields changes the computed one,
 * and instances serialized before the change fail to load.
 */
abstract class MessageContent : Serializable {

    /**
     * 网页摘要卡片
     */
    data class WebSummaryCard(
            var url: String,
            var videoTitle: String,
            var websiteTitle: String,
            var summaryStatus: Int,
            var summary: String,
            var text: String,
            var guideList: List<String>,
            val taskId: String,
            var docId: String
    ) : MessageContent() {

        /**
         * The video codes fill 5801 through 5808 with no gaps, so a range check matches exactly
         * these eight. The remaining codes are scattered, so test them by equality.
         */
        companion object {
            /** 网络异常 */
            const val STATUS_NET_ERROR = -2

            /** 超时 */
            const val STATUS_TIMEOUT = -3

            /** 总结中 */
            const val STATUS_SUMMARIZING = 0

            /** 总结失败 */
            const val STATUS_SUMMARY_FAILED = 5005

            /** 总结完毕 */
            const val STATUS_SUMMARIZED = -1

            /** 输出中 */
            const val STATUS_OUTPUT = -8

            // ---- 视频相关状态 5801-5808 ----

            /** 不是 YouTube 链接 */
            const val STATUS_SUMMARY_NOT_YOUTUBE = 5801

            /** 链接无效 */
            const val STATUS_SUMMARY_LINK_INVALID = 5802

            /** 视频太长 */
            const val STATUS_SUMMARY_TOO_LONG_VIDEO = 5808

            /** 字幕分析失败 */
            const val STATUS_SUMMARY_ANALYZE_SUBTITLE_FAILED = 5805

            /** 无字幕 */
            const val STATUS_SUMMARY_NO_SUBTITLE = 5804

            /** 无视频 */
            const val STATUS_SUMMARY_NO_VIDEO = 5803

            /** 内容过多 */
            const val STATUS_SUMMARY_TOO_MORE_CONTENT = 5806

            /** 内容太少 */
            const val STATUS_SUMMARY_TOO_LESS_CONTENT = 5807
        }
    }

    /**
     * 整页OCR内容（包含图片地址和文本信息）
     */
    data class WholePageContent(
            var originUrl: String = "",     // 原始URL
            var localUrl: String = "",      // 本地图片地址
            val remoteUrl: String = "",     // 远程图片地址
            val pageOcrId: String = "",     // 该图片的ocrId
            var base64: String = "",        // 图片编码
            var isCamera: Boolean = true    // 图片是否来自相机
    ) : MessageContent()

    /**
     * Unlike the content types, this does not extend MessageContent or implement Serializable.
     */
    data class LinkItem(
            val id: Int,
            val name: String,
            val desc: String = ""
    )

    /**
     * AI问题卡片内容
     */
    abstract class AICard(
            var ocrContent: String = "",  // OCR文本内容
            var ocrId: String = "",       // OCR图片ID
            val questionType: Int = 0,    // 问题类型
            var isBlur: Boolean = false,
            var isCoding: Int = 0
    ) : CommonQuestionCard() {
        /**
         * questionType defaults to 0, which is QUESTION_TYPE_NORMAL.
         */
        companion object {
            const val QUESTION_TYPE_NORMAL = 0         // 默认类型
            const val QUESTION_TYPE_GRAPH = 1          // 图表类题目
            const val QUESTION_TYPE_SCIENCE = 2        // 理科类题目
            const val QUESTION_TYPE_LIBERAL_ARTS = 3   // 文科类题目
            const val QUESTION_TYPE_CODING = 4         // 编程题
        }
    }

}
