/*
 * Contract for filling a given QuestionAiBaseDialog with its title, message and buttons.
 */
package com.gardera.quizai.views.dialog

interface DialogBuilder {

    fun build(dialog: QuestionAiBaseDialog)

}
