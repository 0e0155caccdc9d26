package com.gardera.quizai.data.database

import app.core.ServiceLocator
import java.io.Serializable

sealed class MessageContent : Serializable {

    abstract class AICard : CommonQuestionCard() {

        /**
         * Declared outside the data-class constructors, so CalculatorCard equals, hashCode and
         * copy ignore it, and a copy starts again at 0.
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
             * The var fields take part in equals and hashCode, so changing them breaks lookups of
             * an instance already stored in a hash set or used as a map key.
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

                override fun toString(): String {
                    return ServiceLocator.gson.toJson(this)

                }
            }

            data class GraphInfo(
                val coordinatesInfo: CoordinatesInfo,
                val graphFlag: Int,
                val graphLatexArray: List<String>,
            ) {

                override fun toString(): String {
                    return ServiceLocator.gson.toJson(this)

                }
            }


            data class Step(
                val explain: String,
                val formula: String,
            ) {

                override fun toString(): String {
                    return ServiceLocator.gson.toJson(this)

                }
            }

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
             * Replaces the generated toString with Gson JSON of the whole card, including nested
             * answers, steps and graph info, so logged cards can be long.
             */
            override fun toString(): String {
                return ServiceLocator.gson.toJson(this)

            }

        }

    }
}
