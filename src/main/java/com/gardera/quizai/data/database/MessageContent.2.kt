package com.gardera.quizai.data.database

import com.google.gson.JsonObject
import com.gardera.quizai.core.message.messenger.CourseRecommendInfo
import java.io.Serializable

sealed class MessageContent : Serializable {

    sealed class CommonQuestionCard(
        var quality: Int = 0, var tutorialVideo: TutorialVideo? = null,
        var showSuperAIFooter: Boolean = false,
        var courseRecommend: CourseRecommendInfo? = null,
        @Volatile var  showFreeSuperAIFeedback: Int = -1,
        @Volatile var pvalLabel: Int = -1,
        var graphDesc: String = ""

    ) : MessageContent() {

    }


    data class EssayCard(
        val essayType: String, val svrId: String, val detail: JsonObject
    ) : MessageContent() {
        companion object {
            /**
             * The essayType property is a plain String, so nothing limits it to these two
             * constants.
             */
            const val ESSAY_TYPE_ESSAY = "essay"
            const val ESSAY_TYPE_OUTLINE = "outline"
        }
    }


    data class EssayChatCard(val americaEssayType: String, val  text: String) : MessageContent()


    /**
     * A value of 1, the default for from, is not one of convertFrom's mapped codes and would yield
     * -1.
     */
    data class FloatCaptureCard(val locLink: Int, val text: String = "", val floatCapture: Int = 1, val from: Int=1):MessageContent(){
        companion object {
            /**
             * Maps an incoming source code to its index: 2 -> 0, 4 -> 1, 6 -> 2, anything else -> -1.
             */
            fun convertFrom(input: Int): Int {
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

    data class FunctionNaviCard(
        var list: List<FunctionNaviItem>,
        val functionNaviDBFlag: String = "functionNaviDBFlag"
    ) : MessageContent() {
        data class FunctionNaviItem(
            val type: Int, val title: String, val subTitle: String = "", val isFirst: Int
        )

        companion object
    }
}
