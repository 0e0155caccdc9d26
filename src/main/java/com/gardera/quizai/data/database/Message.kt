/*
 * Message models one chat message: ids, sender and receiver, status flags, and a MessageContent
 * whose concrete class is chosen by the numeric type. newInstance stamps the creation time and,
 * unless a localId is passed, derives one from generateLocalId. getChaseText and getCopyText cast
 * content according to type to pull out displayable text, and getErrorText turns the error number
 * into a string resource. equals and hashCode cover only the nineteen constructor fields, so
 * askContentFrom and feContent never affect comparison, and clone does not carry them over.
 */
package com.gardera.quizai.data.database

import com.gardera.quizai.R
import com.gardera.quizai.data.database.MessageContent.AICard.CalculatorCard
import com.gardera.quizai.data.database.MessageContent.AICard.GptCardMessageContent
import com.gardera.quizai.data.database.MessageContent.AICard.StepQuoteCard
import com.gardera.quizai.data.database.MessageContent.AICard.SubjectCard
import com.gardera.quizai.data.database.MessageContent.BookSummaryCard
import com.gardera.quizai.data.database.MessageContent.PdfSummaryCard
import com.gardera.quizai.data.database.MessageContent.PhotoSearchMessageContent
import com.gardera.quizai.data.database.MessageContent.QuestionBankCard
import com.gardera.quizai.data.database.MessageContent.SummaryDetailCard
import com.gardera.quizai.data.database.MessageContent.TextMessageContent
import com.gardera.quizai.data.database.MessageContent.WebSummaryCard
import com.gardera.quizai.utils.DeviceIdHelper
import crypto.Md5Utils.md5
import app.core.ServiceLocator
import res.getStringRes
import java.util.UUID

/**
 * Every field is a var, and equals, hashCode and toString are declared explicitly, so the data
 * class does not generate them; copy and the componentN functions are still generated from the
 * constructor fields.
 */
data class Message(
    var localId: String = "",
    var svrId: String = "",
    var status: Int = 0,
    var type: Int = -1,
    var content: MessageContent,
    var category: Int = 200,
    var praise: Int = 0,
    var sender: String = "",
    var receiver: String = "",
    var ban: Int = 1,
    var timestamp: Long = 0,
    var segment: Int = 1000,
    var error: Int = 0,
    var renderFinished: Int = 0,
    var markTimestamp: Long = 0,
    var chase: ChaseContent? = null,
    var ocrId: String = "",
    var transTo: String = "",
    var isMine: Int = 0
) {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and clone all
     * leave it out; it starts as ASK_CONTENT_FROM_UNKNOWN, and the companion constants 0 to 6 are
     * the values named for it.
     */
    var askContentFrom: Int = ASK_CONTENT_FROM_UNKNOWN

    /**
     * Also a body property, so it is left out of equals, hashCode and clone, and a clone starts
     * again with FeContent(null).
     */
    var feContent: FeContent = FeContent(null)

    companion object {
        const val ASK_CONTENT_FROM_UNKNOWN = 0
        const val ASK_CONTENT_FROM_INPUT = 1
        const val ASK_CONTENT_FROM_ALBUM = 2
        const val ASK_CONTENT_FROM_CAMERA = 3
        const val ASK_CONTENT_FROM_CLIPBOARD_DETECT = 4
        const val ASK_CONTENT_FROM_FLOAT_CAPTURE = 5
        const val ASK_CONTENT_FROM_SCREEN_SHOT_DETECT = 6

        // Fields without a parameter here (praise, ban, error, markTimestamp, chase, ocrId,
        // transTo) keep their constructor defaults.
        fun newInstance(
            type: Int,
            content: MessageContent,
            category: Int,
            sender: String,
            receiver: String,
            status: Int = 0,
            renderFinished: Int = 0,
            segment: Int = 1000,
            isMine: Int = 0,
            svrId: String = "",
            localId: String = "",
        ): Message = Message(
            svrId = svrId,
            status = status,
            type = type,
            content = content,
            category = category,
            sender = sender,
            receiver = receiver,
            segment = segment,
            renderFinished = renderFinished,
            isMine = isMine,
        ).apply {
            // Set inside apply, after construction, so any value built by the constructor is
            // overwritten with the current wall-clock time in milliseconds.
            timestamp = System.currentTimeMillis()
            // generateLocalId reads sender and receiver, which the constructor has already set by
            // this point; an empty localId argument means a new id is generated, while a non-empty
            // one is kept as given.
            this.localId = if (localId.isEmpty()) {
                generateLocalId()
            } else localId
        }

        // Copies only the constructor fields; content and chase are passed by reference, so the
        // clone and the original share the same content and chase objects.
        fun clone(message: Message) = Message(
            message.localId,
            message.svrId,
            message.status,
            message.type,
            message.content,
            message.category,
            message.praise,
            message.sender,
            message.receiver,
            message.ban,
            message.timestamp,
            message.segment,
            message.error,
            message.renderFinished,
            message.markTimestamp,
            message.chase,
            message.ocrId,
            message.transTo,
            message.isMine
        )

        // Maps a message error number to the string resource shown for it.
        fun getTextByMessageErrNo(errNo: Int) : String {
            // Only the seven listed error numbers have their own resource; every other value,
            // including 0, falls through to the else resource.
            val resId = when (errNo) {
                -1003 -> {
                    2132017798
                }
                -1001 -> {
                    2132018103
                }
                1 -> {
                    2132018144
                }
                4 -> {
                    2132017797
                }
                6 -> {
                    2132017796
                }
                7 -> {
                    2132017916
                }
                8 -> {
                    2132017539
                }
                else -> {
                    2132018104
                }
            }
            // Resolved through the application context from ServiceLocator, so this can be called
            // without an activity.
            return getStringRes(resId, ServiceLocator.appContext)
        }
    }

    /**
     * Joins sender, receiver, the DeviceIdHelper.getAdid() value, the current millis and a random
     * UUID with underscores, e.g. "u1_u2_<adid>_<millis>_<uuid>", then returns its md5; the UUID
     * makes two calls in the same millisecond differ.
     */
    fun generateLocalId(): String {
        val id = "${sender}_${receiver}_${DeviceIdHelper.getAdid()}_${System.currentTimeMillis()}_${UUID.randomUUID()}"
        return md5(id)
    }

    /**
     * Builds text by type: plain text for 1 and 5, a labelled answer with steps for 4, the current
     * question's answer for 12 and 20, and the card text for 13; any other type gives "".
     */
    fun getChaseText(): String {
        return when (type) {
            1, 5 -> {
                (content as TextMessageContent).text
            }

            // runCatching covers the cast, the resource lookups and the step formatting, so any
            // exception thrown in this branch yields "".
            4 -> {
                kotlin.runCatching {
                    val askContent = content as PhotoSearchMessageContent
                    val pureAnswer = askContent.answer
                    "${ServiceLocator.appContext.getString(R.string.tv_the_answer_is)}${if (pureAnswer.isBlank()) askContent.text else pureAnswer}"
                        .run {
                            // Each step's values are joined with a newline after every value and
                            // numbered from 1; e.g. steps [{a:"add", b:"carry"}] give the
                            // explanation label followed by "\n1. add\ncarry\n".
                            val steps = if (!askContent.steps.isNullOrEmpty()) {
                                ServiceLocator.appContext.getString(R.string.tv_explanation) +
                                        askContent.steps.mapIndexed { index, can ->
                                            val stepStr = can.values.joinToString("") { "$it\n" }
                                            "\n${index + 1}. $stepStr"
                                        }.joinToString("")
                            } else ""
                            // The steps block is appended after a blank line only when it is not
                            // blank, e.g. answer "42" with no steps gives just the answer label
                            // followed by "42".
                            this + (if (steps.isNotBlank()) "\n\n$steps" else "")
                        }
                }.getOrDefault("")
            }

            12, 20 -> {
                (content as QuestionBankCard).currentQuestion.answer
            }

            13 -> {
                (content as GptCardMessageContent).text
            }

            else -> ""
        }

    }

    /**
     * A message with error 0 still resolves to the else resource of getTextByMessageErrNo.
     */
    fun getErrorText() = getTextByMessageErrNo(error)

    /**
     * Unlike getChaseText, types 1 and 5 use a safe cast here, so a non-text content gives ""
     * instead of throwing.
     */
    fun getCopyText() = when (type) {
        1,
        5 -> {
            (content as? TextMessageContent)?.text ?: ""
        }

        -100004, -100003, -100002 -> {
            val msg = (content as TextMessageContent)
            msg.text
        }

        // Returns the answer, or the recognised text when the answer is blank, without the label
        // and steps that getChaseText adds.
        4 -> {
            kotlin.runCatching {
                val askContent = content as PhotoSearchMessageContent
                val pureAnswer = askContent.answer
                if (pureAnswer.isBlank()) askContent.text else pureAnswer
            }.getOrDefault("")
        }

        // index must lie within calcAnswerList; the answer at that position is the one copied.
        18 -> {
            val msg = (content as CalculatorCard)
            msg.calcAnswerList[msg.index].answer
        }

        16, 17, 19 -> {
            ((content as SubjectCard).answer)
        }

        13 -> {
            ((content as GptCardMessageContent).text)
        }

        12, 20 -> {
            ((content as QuestionBankCard).currentQuestion.answer)
        }

        21 -> {
            ((content as StepQuoteCard).text)
        }

        -12000, -11000 -> {
            ((content as WebSummaryCard).text)
        }

        -3000 -> {
            ((content as SummaryDetailCard).summaryContent)
        }

        -10000 -> {
            ((content as BookSummaryCard)).run {
                ""
            }
        }

        -13000 -> {
            ((content as PdfSummaryCard).text)
        }

        else -> {
            ""
        }
    }

    /**
     * Uses the same fields in the same order as equals with the usual 31 multiplier, so messages
     * that are equal always have equal hash codes.
     */
    override fun hashCode(): Int {
        var result = localId.hashCode()
        result = 31 * result + svrId.hashCode()
        result = 31 * result + status
        result = 31 * result + type
        result = 31 * result + content.hashCode()
        result = 31 * result + category
        result = 31 * result + praise
        result = 31 * result + sender.hashCode()
        result = 31 * result + receiver.hashCode()
        result = 31 * result + ban
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + segment
        result = 31 * result + error
        result = 31 * result + renderFinished
        result = 31 * result + markTimestamp.hashCode()
        result = 31 * result + (chase?.hashCode() ?: 0)
        result = 31 * result + ocrId.hashCode()
        result = 31 * result + transTo.hashCode()
        result = 31 * result + isMine.hashCode()
        return result
    }

    /**
     * Serialises the whole object to JSON through the shared Gson instance.
     */
    override fun toString(): String {
        return ServiceLocator.gson.toJson(this)
    }

    /**
     * Compares field by field and returns false at the first difference; body properties are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (localId != other.localId) return false
        if (svrId != other.svrId) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (content != other.content) return false
        if (category != other.category) return false
        if (praise != other.praise) return false
        if (sender != other.sender) return false
        if (receiver != other.receiver) return false
        if (ban != other.ban) return false
        if (timestamp != other.timestamp) return false
        if (segment != other.segment) return false
        if (error != other.error) return false
        if (renderFinished != other.renderFinished) return false
        if (markTimestamp != other.markTimestamp) return false
        if (chase != other.chase) return false
        if (ocrId != other.ocrId) return false
        if (transTo != other.transTo) return false
        if (isMine != other.isMine) return false

        return true
    }

    /**
     * A message counts as recorded once segment drops to 0 or below or status is non-zero; a fresh
     * newInstance message (segment 1000, status 0) is therefore not finished.
     */
    fun isRecordFinished(): Boolean {
        return segment <= 0 || status != 0
    }

    /**
     * Any positive renderFinished counts as finished; the default 0 does not.
     */
    fun isRenderFinished() = renderFinished > 0
}
