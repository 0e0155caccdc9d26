/*
 * Defines the sealed family of chat message payloads, where each subclass holds the data for one
 * kind of card. The base class carries three mutable display flags that every subtype inherits.
 * CommonQuestionCard adds shared question-card state, and it is extended by AICard, with its
 * calculator, GPT, subject and step-quote cards, and by QuestionBankCard. Many subclasses render
 * their lists or themselves as JSON in toString through ServiceLocator.gson. Several spell out
 * equals and hashCode by hand, and these compare only the primary-constructor fields.
 */
package com.gardera.quizai.data.database

import app.core.ServiceLocator
import com.gardera.quizai.core.message.messenger.CourseRecommendInfo
import com.gardera.quizai.data.network.model.MessageResP
import com.google.gson.JsonObject
import java.io.Serializable

/**
 * The three flags live only in the base constructor, and every subclass calls MessageContent()
 * with the defaults, so they start false. Because they are not subclass constructor properties,
 * data-class equals, hashCode and copy ignore them: copy() of a card with showReAnswer = true
 * yields a card with showReAnswer = false.
 */
sealed class MessageContent(
    /**
     * 是否显示重新回答
     */
    var showReAnswer: Boolean = false,
    /**
     * 是否显示过重新回答
     */
    var hadShowReAnswer: Boolean = false,
    /**
     * 是否显示社区
     */
    var showCommunity: Boolean = false
) : Serializable {

    /**
     * A named group of example exchanges, each holding the name, ask and reply text of one sample
     * conversation.
     */
    data class ChatPageExampleMessageContent(
        val name: String,
        val exampleList: List<ExampleItem>
    ) : MessageContent() {
        data class ExampleItem(
            val name: String, val ask: String, val reply: String
        )

        override fun toString(): String {
            /**
             * The list is rendered as a JSON array of objects with name, ask and reply keys
             * instead of the data-class form.
             */
            return "ChatPageExampleMessageContent(name='$name', list=${ServiceLocator.gson.toJson(exampleList)})"
        }

        /**
         * Two contents are equal when their names match and their lists hold equal ExampleItem
         * values in the same order, element by element.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChatPageExampleMessageContent) return false

            if (name != other.name) return false
            if (exampleList != other.exampleList) return false

            return true
        }

        /**
         * Hashes the same two fields that equals compares, combining them with the multiplier 31,
         * so equal contents always hash alike.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + exampleList.hashCode()
            return result
        }
    }

    /**
     * Unlike the sibling cards, toString prints commonList through LinkItem's generated data-class
     * text, not as JSON.
     */
    data class CommonCardMessageContent(
        val desc: String,
        val commonList: List<LinkItem>
    ) : MessageContent() {
        override fun toString(): String {
            return "CommonCardMessageContent(desc='$desc', commonList=$commonList)"
        }

        /**
         * Compares desc first, then the list in element order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommonCardMessageContent) return false

            if (desc != other.desc) return false
            if (commonList != other.commonList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = desc.hashCode()
            result = 31 * result + commonList.hashCode()
            return result
        }
    }

    /**
     * cardList is mutable and takes part in equals and hashCode, so adding to it changes the hash
     * of a card already stored in a hash-based set or map.
     */
    data class ApplicationCardMessageContent(
        val title: String,
        val cardList: MutableList<Card>,
        val content: String
    ) : MessageContent() {
        /**
         * A single entry of the application card, pairing an action code and name with a scene
         * code and name.
         */
        data class Card(
            val action: Int,
            val sceneId: Int,
            val actionName: String,
            val sceneName: String
        )

        override fun toString(): String {
            return "ApplicationCardMessageContent(title='$title', cardList=${ServiceLocator.gson.toJson(cardList)}, content='$content')"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApplicationCardMessageContent) return false

            if (title != other.title) return false
            if (cardList != other.cardList) return false
            if (content != other.content) return false

            return true
        }

        /**
         * Each step multiplies by 31 before adding the next field. With title, cardList and
         * content hashes t, c and n, the result is 31*(31*t + c) + n.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + cardList.hashCode()
            result = 31 * result + content.hashCode()
            return result
        }
    }

    /**
     * bookId and bookName are vars yet part of equals and hashCode, so reassigning them changes
     * the card's identity in hashed collections.
     */
    data class BookSummaryCard(
        var bookId: String,
        var bookName: String,
        val author: String,
        val date: String,
        val cover: String,
        val guideList: List<String>
    ) : MessageContent() {
        override fun toString(): String {
            return "BookSummaryCard(bookId=$bookId, bookName=$bookName, author=$author, date=$date, cover=$cover, guideList=$guideList)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookSummaryCard) return false

            if (bookId != other.bookId) return false
            if (bookName != other.bookName) return false
            if (author != other.author) return false
            if (date != other.date) return false
            if (cover != other.cover) return false
            if (guideList != other.guideList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bookId.hashCode()
            result = 31 * result + bookName.hashCode()
            result = 31 * result + author.hashCode()
            result = 31 * result + date.hashCode()
            result = 31 * result + cover.hashCode()
            result = 31 * result + guideList.hashCode()
            return result
        }
    }


    sealed class CommonQuestionCard(
        var quality: Int = 0, var tutorialVideo: TutorialVideo? = null,
        var showSuperAIFooter: Boolean = false,
        var courseRecommend: CourseRecommendInfo? = null,
        @Volatile var  showFreeSuperAIFeedback: Int = -1,
        @Volatile var pvalLabel: Int = -1,
        var graphDesc: String = ""

    ) : MessageContent() {

    }


    /**
     * detail keeps the raw Gson JsonObject as received, while essayType is matched against the
     * constants below.
     */
    data class EssayCard(
        val essayType: String, val svrId: String, val detail: JsonObject
    ) : MessageContent() {
        companion object {
            /**
             * These are the two values this class defines for essayType: one for a full essay and
             * one for an outline.
             */
            const val ESSAY_TYPE_ESSAY = "essay"
            const val ESSAY_TYPE_OUTLINE = "outline"
        }
    }


    data class EssayChatCard(val americaEssayType: String, val  text: String) : MessageContent()


    /**
     * text, floatCapture and from have defaults of "", 1 and 1, so only locLink is required.
     */
    data class FloatCaptureCard(val locLink: Int, val text: String = "", val floatCapture: Int = 1, val from: Int=1):MessageContent(){
        companion object {
            /**
             * Maps an incoming source code to its index: 2 -> 0, 4 -> 1, 6 -> 2, anything else -> -1.
             */
            fun convertFrom(input: Int): Int {
                // Only the three listed even codes map to an index. A value such as 3, 0 or 8
                // falls through to -1, so callers must check for -1 before using the result as an
                // index.
                return when (input) {
                    2 -> 0
                    4 -> 1
                    6 -> 2
                    else -> -1
                }
            }
        }

    }


    data class FullPageGuideCard(val text: String = "", val country: String = ""):MessageContent()

    /**
     * functionNaviDBFlag defaults to a fixed string and is a constructor property, so it is part
     * of equals and of any serialized form.
     */
    data class FunctionNaviCard(
        var list: List<FunctionNaviItem>,
        val functionNaviDBFlag: String = "functionNaviDBFlag"
    ) : MessageContent() {
        /**
         * isFirst is an Int, not a Boolean, and it has no default, unlike subTitle.
         */
        data class FunctionNaviItem(
            val type: Int, val title: String, val subTitle: String = "", val isFirst: Int
        )

        /**
         * The companion declares no members; it only gives a receiver for companion extension
         * functions.
         */
        companion object
    }



    data class LinkMessageContent(
        val title: String,
        val content: String,
        val linkList: List<LinkItem>,
    ) : MessageContent() {
        /**
         * linkList is rendered as a JSON array, while title and content are printed as they are.
         */
        override fun toString(): String {
            return "LinkMessageContent(title='$title', content='$content'linkList=${ServiceLocator.gson.toJson(linkList)})"
        }
    }


    /**
     * base64 defaults to an empty string and, although toString omits it, it still takes part in
     * equals and hashCode.
     */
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
         * The status codes are plain Int values compared against summaryStatus. All twelve are
         * distinct: small negatives, 0, and values in the 5700s and 5800s. They are scoped to this
         * class; SummaryDetailCard uses 0 for uploading where this class uses 0 for summarizing,
         * so always read a status with its own card's constants.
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


    /**
     * The category code comes with the text shown for the failed recognition.
     */
    data class OcrFailedCard(val category: Int, val text: String) : MessageContent()


    data class RecallCard(
        var text: String,
        var hasMore: Boolean,
    ) : MessageContent() {
        companion object {}
    }

    /**
     * Equality of this card depends on MessageResP's own equals together with hasMore.
     */
    data class RecallCardNew(
        val message: MessageResP,
        var hasMore: Boolean,
    ) : MessageContent()

    /**
     * likes and dislikes are vars but remain part of equals and hashCode. steps defaults to an
     * empty list and eid to an empty string.
     */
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
         * The text form prints steps through its Map toString, wrapped in quotes, and shows every
         * constructor field.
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

    /**
     * gradeId defaults to 0 and is a separate var; nothing here ties it to an entry in gradeList.
     */
    data class SelectGradeCard(
        val content: String,
        var gradeList: List<GradeItem>,
        var gradeId: Int = 0,
    ) : MessageContent() {
        data class GradeItem(val id: Int, val name: String)
    }

    /**
     * A single shared instance. Its inherited flags are therefore one set of values for every
     * message that uses it: setting showReAnswer on one use sets it for all.
     */
    object UnSupportContent : MessageContent()

    data class TextMessageContent(
        var text: String,
        var showAnswerSource: Boolean = false,
        var explanation: String = "",
        var gradeId:Int = 0,
        var shortcutId: Int = 0
    ) : MessageContent() {
        /**
         * gradeId and shortcutId are left out of the text form but still count in equals and
         * hashCode.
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
                ServiceLocator.gson.toJson(linkList) +
                ", languages=" + ServiceLocator.gson.toJson(languages) + ", )"
        }
    }

    /**
     * Unlike the PDF and web cards, this status set is the contiguous range 0 to 5, listed in the
     * constants below.
     */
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
         * The values match the inline comment on summaryStatus in order: 0 is uploading and 5 is
         * summary failed.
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
         * The video group uses each value from 5801 to 5808 exactly once, but not in numeric
         * order. -1 and 0 have the same names and values as in PdfSummaryCard.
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
     * A shared item type used by the common, link and translate cards. Only id and name are
     * required; desc, type and data default to an empty string or 0.
     */
    data class LinkItem(
            val id: Int,
            val name: String,
            val desc: String = "",
            val type: Int = 0,
            val data: String = ""
    )

    /**
     * AI问题卡片内容
     */
    abstract class AICard(
            var ocrContent: String = "",  // OCR文本内容
            var ocrId: String = "",       // OCR图片ID
            var isBlur: Boolean = false,
            var isCoding: Int = 0
    ) : CommonQuestionCard() {
        /**
         * These are the codes for questionType, running 0 to 4 with 0 as the default.
         */
        companion object {
            const val QUESTION_TYPE_NORMAL = 0         // 默认类型
            const val QUESTION_TYPE_GRAPH = 1          // 图表类题目
            const val QUESTION_TYPE_SCIENCE = 2        // 理科类题目
            const val QUESTION_TYPE_LIBERAL_ARTS = 3   // 文科类题目
            const val QUESTION_TYPE_CODING = 4         // 编程题
        }

        /**
         * Declared in the class body, not the constructor, so it is set after construction and,
         * like the base-class state, is ignored by the subclasses' equals and copy.
         */
        var questionType: Int = 0

        /**
         * 计算器卡片数据类
         */
        data class CalculatorCard(
            var index: Int = 0,
            val question: String,

            var answer: String,

            val questionShowType: String,

            val calcAnswerList: List<CalcAnswer>,

            val plainContent: String,

            val praise: Int,

            val likes: Int,

            val dislikes: Int

        ) : AICard() {

            /**
             * A single candidate answer in a calculator result, carrying its own graph data, steps
             * and vote counts.
             */
            data class CalcAnswer(

                var answer: String,

                val questionShowType: String,

                val graphInfo: GraphInfo,

                val intention: String,

                val steps: List<Step>,

                var likes: Int,

                var dislikes: Int,

                var praise: Int,

                ) {

                /**
                 * Gson serializes by reflecting over fields, not by calling toString, so this does
                 * not recurse; the text form is this answer's JSON object.
                 */
                override fun toString(): String {
                    return ServiceLocator.gson.toJson(this)

                }
            }

            /**
             * graphFlag and graphLatexArray come with coordinate bounds for drawing the graph.
             */
            data class GraphInfo(
                val coordinatesInfo: CoordinatesInfo,
                val graphFlag: Int,
                val graphLatexArray: List<String>,
            ) {

                override fun toString(): String {
                    return ServiceLocator.gson.toJson(this)

                }
            }


            /**
             * This type is also reused by SubjectCard for its step list.
             */
            data class Step(
                val explain: String,
                val formula: String,
            ) {

                override fun toString(): String {
                    return ServiceLocator.gson.toJson(this)

                }
            }

            /**
             * bottom and top are Int while left and right are Double, so vertical bounds lose any
             * fraction.
             */
            data class CoordinatesInfo(
                val bottom: Int,
                val left: Double,
                val right: Double,
                val top: Int,
            ) {

                override fun toString(): String {
                    return ServiceLocator.gson.toJson(this)

                }
            }

            /**
             * Gson walks superclass fields as well, so the JSON also carries the AICard,
             * CommonQuestionCard and MessageContent properties, not only the constructor fields.
             */
            override fun toString(): String {
                return ServiceLocator.gson.toJson(this)

            }

        }

        data class GptCardMessageContent(
            var text: String
        ) : AICard()

        /**
         * subjectCard defaults to a fixed marker string and, as a constructor property, is
         * included in equality and serialized output.
         */
        data class SubjectCard(
            var answer: String,
            var explanation: String,
            var showStyle: Int,
            var steps: List<CalculatorCard.Step>,
            val subjectCard: String = "subjectCard"
        ) : AICard()

        /**
         * stepIndex records which step of an answer the quoted text refers to.
         */
        data class StepQuoteCard(
            var text: String,
            var stepIndex: Int
        ) : AICard()

    }


    /**
     * Holds a list of similar questions, with index selecting the one currently shown;
     * enhanceAIStatus and styleVersion default to 0.
     */
    data class QuestionBankCard(
        var index: Int,
        val similars: MutableList<QuestionCardItem>,
        var enhanceAIStatus: Int = 0,
        var styleVersion: Int = 0
    ): CommonQuestionCard() {

        /**
         * Reads similars at index on every access. With three items and index 2 it returns the
         * third; an empty list or an index outside 0..size-1 throws IndexOutOfBoundsException.
         */
        val currentQuestion: QuestionCardItem
            get() = similars[index]

        data class QuestionCardItem
        (
            var likes: Int,
            var dislikes: Int,
            val similarNum: Int,
            val answer: String,
            val question: String,
            val questionShowType: String,
            val answerShowType: String,
            val steps: List<Map<String, Any?>> = emptyList(),
            val eid: String = "",
            var praise: Int
        ) {
            override fun toString(): String {
                return ServiceLocator.gson.toJson(this)
            }

            // Starts from likes as a raw Int and folds in every field with 31, matching the fields
            // equals compares.
            override fun hashCode(): Int {
                var result = likes
                result = 31 * result + dislikes
                result = 31 * result + similarNum
                result = 31 * result + answer.hashCode()
                result = 31 * result + question.hashCode()
                result = 31 * result + questionShowType.hashCode()
                result = 31 * result + answerShowType.hashCode()
                result = 31 * result + steps.hashCode()
                result = 31 * result + eid.hashCode()
                result = 31 * result + praise
                return result
            }

            // Vote counts are compared too, so changing likes, dislikes or praise makes an item
            // unequal to its earlier value.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is QuestionCardItem) return false

                if (likes != other.likes) return false
                if (dislikes != other.dislikes) return false
                if (similarNum != other.similarNum) return false
                if (answer != other.answer) return false
                if (question != other.question) return false
                if (questionShowType != other.questionShowType) return false
                if (answerShowType != other.answerShowType) return false
                if (steps != other.steps) return false
                if (eid != other.eid) return false
                if (praise != other.praise) return false

                return true
            }
        }

        /**
         * The JSON includes inherited question-card state through Gson's superclass walk, in
         * addition to the list and index.
         */
        override fun toString(): String {
            return ServiceLocator.gson.toJson(this)
        }

        /**
         * Hashes index, the whole similars list and both status ints. Mutating similars or index
         * changes the hash.
         */
        override fun hashCode(): Int {
            var result = index
            result = 31 * result + similars.hashCode()
            result = 31 * result + enhanceAIStatus
            result = 31 * result + styleVersion
            return result
        }

        /**
         * Equality ignores the inherited CommonQuestionCard fields and compares only the four
         * constructor properties.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestionBankCard) return false

            if (index != other.index) return false
            if (similars != other.similars) return false
            if (enhanceAIStatus != other.enhanceAIStatus) return false
            if (styleVersion != other.styleVersion) return false

            return true
        }
    }

    /**
     * Held by CommonQuestionCard.tutorialVideo. Its own pvalLabel defaults to 0, whereas the
     * card-level pvalLabel defaults to -1, so the two are separate values.
     */
    data class TutorialVideo(
        var viewText: String = "",
        var popularity: Int = 0,
        var pvalLabel: Int = 0
    ) {
        override fun toString(): String {
            return ServiceLocator.gson.toJson(this)
        }

        /**
         * Combines viewText, popularity and pvalLabel with the multiplier 31, matching the fields
         * equals compares.
         */
        override fun hashCode(): Int {
            var result = viewText.hashCode()
            result = 31 * result + popularity
            result = 31 * result + pvalLabel
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TutorialVideo) return false

            if (viewText != other.viewText) return false
            if (popularity != other.popularity) return false
            if (pvalLabel != other.pvalLabel) return false

            return true
        }
    }
}
