package com.gardera.quizai.data.database

import app.core.ServiceLocator
import java.io.Serializable

abstract class MessageContent: Serializable {

    data class QuestionBankCard(
        var index: Int,
        val similars: MutableList<QuestionCardItem>,
        var enhanceAIStatus: Int = 0,
        var styleVersion: Int = 0
    ): CommonQuestionCard() {

        /**
         * Throws IndexOutOfBoundsException when index is outside similars, including when similars
         * is empty, so set index only to a position that exists.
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
                // Renders the item as Gson JSON instead of the data-class text form.
                return ServiceLocator.gson.toJson(this)
            }

            override fun hashCode(): Int {
                // likes, dislikes and praise are vars, so changing them changes this hash; don't
                // change them while the item is a key in a hashed set or map.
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
                // Compares steps map by map, so equality also depends on the equals of every value
                // inside them.
                if (steps != other.steps) return false
                if (eid != other.eid) return false
                if (praise != other.praise) return false

                return true
            }
        }

        override fun toString(): String {
            return ServiceLocator.gson.toJson(this)
        }

        override fun hashCode(): Int {
            // The hash follows index and the contents of similars, so switching the question or
            // editing the list changes it.
            var result = index
            result = 31 * result + similars.hashCode()
            result = 31 * result + enhanceAIStatus
            result = 31 * result + styleVersion
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestionBankCard) return false

            if (index != other.index) return false
            // Lists count as equal only when they hold equal items in the same order.
            if (similars != other.similars) return false
            if (enhanceAIStatus != other.enhanceAIStatus) return false
            if (styleVersion != other.styleVersion) return false

            return true
        }
    }

    data class TutorialVideo(
        var viewText: String = "",
        var popularity: Int = 0,
        var pvalLabel: Int = 0
    ) {
        override fun toString(): String {
            return ServiceLocator.gson.toJson(this)
        }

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
