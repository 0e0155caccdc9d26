package app.debug.nlog

import com.gardera.quizai.views.dialog.QuestionAiBaseDialog

/**
 * Shared negative-button setup that only sets the platform cancel label.
 */
val CancelButtonSetup = { it: QuestionAiBaseDialog.Button ->
    it.setText(android.R.string.cancel)
}
