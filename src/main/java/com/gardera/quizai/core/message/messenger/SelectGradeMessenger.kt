/*
 * Sends the user's grade choice as a chat message and answers it with a locally built notification
 * instead of a streamed server reply. doSendMessage first pushes a synthetic Verify result to the
 * reply channel. It then logs a stat event and calls setGradeSuspend. On success it records the
 * grade in preferences and in selectedGrade, pushes a Notification, then PushFinished; on failure
 * or a thrown request it pushes only a failure Notification. doReply turns that notification into
 * a SelectGradeCard listing the chosen grade's sub-grades. isSetGradeStage is written in
 * doSendMessage and read by the handlers it calls, so it holds the right value only after
 * doSendMessage has computed it.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.R
import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.ChaseContent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.gardera.quizai.data.network.model.ChatAskResponse
import com.gardera.quizai.data.network.model.Response
import com.gardera.quizai.views.dialog.initializeGrades
import com.gardera.quizai.views.dialog.selectedGrade
import com.gardera.quizai.views.dialog.isGradeStage
import com.tencent.mars.xlog.Log
import kotlin.coroutines.cancellation.CancellationException

import app.AppContext
import app.analytics.DeliverEvents
import app.config.AppPreferences
import app.core.ServiceLocator
import app.repository.setGradeSuspend

class SelectGradeMessenger(
    private val gradeId: Int,
    private val gradeName: String,
    uid: String,
    sessionId: String,
    sceneId: String,
    timestamp: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit
) : BaseMessenger(
    uid,
    sessionId,
    sceneId,
    timestamp,
    message,
    action
) {
    override val tag: String = "SelectGradeMessenger"
    override val checkLogin: Boolean = false
    /**
     * Chooses the notification text and status in every handler; set from isGradeStage(gradeId)
     * inside doSendMessage.
     */
    private var isSetGradeStage = false

    /**
     * Rejects non-positive ids and blank names, e.g. gradeId 0, or a name made only of spaces.
     */
    override fun validateParams() = gradeId > 0 && gradeName.isNotBlank()
    /**
     * The sent bubble shows the grade name as text and carries gradeId alongside it.
     */
    override fun generateSendMessage() = createSendMessage(
        svrContentType = 5,
        content = MessageContent.TextMessageContent(
            text = gradeName,
            gradeId = gradeId,
        ),
        category = -217
    )

    /**
     * Returns true on both success and failure; the outcome is conveyed only through the
     * notification pushed to the reply channel.
     */
    override suspend fun doSendMessage(): Boolean {
        // 返回一个假的校验结果
        produceReplyChannelData(
            ReplyChannelData.Verify(
                Response(
                    errNo = 0, errMsg = "", data = ChatAskResponse(
                        msgId = "",
                        auditStatus = 1,
                        chatLimitStatus = 1
                    )
                )
            )
        )
        // Computed once before the request, so the stat event here and the handler chosen later
        // follow the same branch.
        isSetGradeStage = isGradeStage(gradeId)
        if (isSetGradeStage) {
            DeliverEvents.logNlogStatEvent(
                "GUB_128",
                "countryGrade",
                if (AppPreferences.countryGrade == 1) "1" else "0"
            )
        } else {
            DeliverEvents.logNlogStatEvent("GUB_130")
        }
        // CancellationException is rethrown so coroutine cancellation still propagates; any other
        // exception is logged and becomes null, which the check below treats as failure.
        val result = try {
            ServiceLocator.networkRepository.setGradeSuspend(gradeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(tag, "set grade request threw: $e")
            null
        }
        // A null result from a thrown request and a non-success response both take the failure
        // branch; in the null case errNo and errMsg log as null.
        if (result?.success == true) {
            // The grade is stored before any notification is produced, so readers of the
            // preference or selectedGrade see the new id first.
            AppPreferences.gradeSelectedIdRecord = gradeId
            selectedGrade.postValue(gradeId)
            if (isSetGradeStage) {
                handleSetGradeStageSuccessful()
            } else {
                handleSetGradeSuccessful()
            }
            produceReplyChannelData(ReplyChannelData.PushFinished)
            return true
        } else {
            Log.e(tag, "set grade failed, errNo: ${result?.errNo}, errMsg: ${result?.errMsg}")
            handleSetGradeFailed()
            return true
        }
    }

    private fun handleSetGradeFailed() {
        // A stage grade gets the default-grade failure text; any other grade gets the plain
        // failure text.
        val notificationMsg = if (isSetGradeStage) {
            AppContext.context.getString(R.string.grade_select_failed_default_grade_set)
        } else {
            AppContext.context.getString(R.string.grade_select_failed)
        }

        // Fields are positional. The notification is tied to the sent message through curSendMsg's
        // localId. A non-numeric sceneId throws NumberFormatException at toInt. The type value 1
        // here is what makes doReply put gradeId -1 into the card.
        val replyData = ReplyMsgData(
            "",
            "",
            curSendMsg!!.localId,
            false,
            0,
            sceneId.toInt(),
            -1,
            notificationMsg,
            1,
            -117,
            MessageContent.ApplicationCardMessageContent("", mutableListOf(), ""),
            ChaseContent(-1, emptyList()),
            "",
            false,
            null,
            0
        )
        produceReplyChannelData(ReplyChannelData.Notification(replyData))
    }

    private fun handleSetGradeStageSuccessful() {
        // This local val shadows the imported selectedGrade inside this method. An unknown grade,
        // or one with no sub-grades, gets the default-grade text with status -118; otherwise the
        // success text with -117 is used.
        val selectedGrade = initializeGrades().find { it.id == gradeId }
        val subGradeList = selectedGrade?.subGrades
        val notificationMsg: String
        val statusType: Int
        if (selectedGrade == null || subGradeList.isNullOrEmpty()) {
            notificationMsg =
                AppContext.context.getString(R.string.grade_select_text_default_grade_set)
            statusType = -118
            DeliverEvents.logNlogStatEvent(
                "GUB_131",
                "countryGrade",
                if (AppPreferences.countryGrade == 1) "1" else "0"
            )
        } else {
            notificationMsg = AppContext.context.getString(R.string.grade_select_text_successful)
            statusType = -117
            DeliverEvents.logNlogStatEvent("GUB_129")
        }
        val replyData = ReplyMsgData(
            "",
            "",
            curSendMsg!!.localId,
            false,
            0,
            sceneId.toInt(),
            -1,
            notificationMsg,
            -16000,
            statusType,
            MessageContent.ApplicationCardMessageContent("", mutableListOf(), ""),
            ChaseContent(-1, emptyList()),
            "",
            false,
            null,
            0
        )
        produceReplyChannelData(ReplyChannelData.Notification(replyData))
    }

    private fun handleSetGradeSuccessful() {
        // Non-stage grades always use the grade-set text and status -118, and log the same GUB_131
        // event as a stage grade with no sub-grades.
        val replyData = ReplyMsgData(
            "",
            "",
            curSendMsg!!.localId,
            false,
            0,
            sceneId.toInt(),
            -1,
            AppContext.context.getString(R.string.grade_select_text_grade_set),
            -16000,
            -118,
            MessageContent.ApplicationCardMessageContent("", mutableListOf(), ""),
            ChaseContent(-1, emptyList()),
            "",
            false,
            null,
            0
        )
        produceReplyChannelData(ReplyChannelData.Notification(replyData))
        DeliverEvents.logNlogStatEvent(
            "GUB_131",
            "countryGrade",
            if (AppPreferences.countryGrade == 1) "1" else "0"
        )
    }

    /**
     * Placeholder card with empty text and no grades; doReply later supplies the notification text
     * and sub-grade list.
     */
    override fun generateReplyMessage(): Message {
        return createReplyMessage(
            -16000,
            MessageContent.SelectGradeCard(
                content = "",
                gradeList = mutableListOf()
            ),
            -117
        )
    }

    override suspend fun doReply(data: ReplyMsgData) {
        // Falls back to an empty list when the grade is unknown or has no sub-grades, so the card
        // then offers no choices.
        val subGradeList = initializeGrades().find { it.id == gradeId }?.subGrades ?: arrayListOf()
        // gradeId becomes -1 only when data.type is 1, which only the failure notification uses;
        // both success notifications use -16000 and keep the real gradeId.
        val content = MessageContent.SelectGradeCard(
            content = data.text,
            gradeList = subGradeList.map {
                MessageContent.SelectGradeCard.GradeItem(
                    id = it.id,
                    name = it.name
                )
            },
            gradeId = if (data.type == 1) {
                -1
            } else {
                gradeId
            }
        )
        // curReplyMsg must already exist here. The event carries the rebuilt card, and takes
        // svrId, segment, type, chase and category from the notification data.
        action(
            MessengerEvent.OnReplyMessage(
                replyMessage = curReplyMsg!!,
                svrId = data.id,
                segment = data.segment,
                contentType = data.type,
                content = content,
                chase = data.chase,
                category = data.category
            )
        )
    }
}
