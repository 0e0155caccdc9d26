/*
 * Fills a QuestionAiBaseDialog with a warning that closing the discount is final, and logs a
 * statistics event when it is built and on each button. Retainstate "0" marks closing the discount
 * and "1" marks going back.
 */
package com.gardera.quizai.views.dialog

import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.ui.web.WebFragment
import com.dradenor.nlog.statistics.Statistics

class SubscribeRetainDialog(val  freePageSource: String) : DialogBuilder{
    override fun build(dialog: QuestionAiBaseDialog){
        Statistics.onNlogStatEvent("I4L_004",
            "freePageSource", freePageSource,
        )
        dialog.setTitle("Once you close this discount\uff0cit won't be available again")
        dialog.setButtonVertical(true)
        dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE){
            setText("Close the discount")
            // This button dismisses the dialog itself inside onClick, before it looks up the page
            // behind the dialog.
            setDoNotDismiss(true)
            onClick {
                Statistics.onNlogStatEvent("I4L_005",
                    "freePageSource", freePageSource,
                    "retainstate", "0",
                )
                dialog.dismiss()
                val activity = dialog.activity
                // If the activity is not a NavigationActivity, or its current fragment is not a
                // WebFragment, no script runs and the click only logs and dismisses.
                val navigationActivity = activity as? NavigationActivity<*>
                val fragment = navigationActivity?.getCurrentFragment()
                if (fragment is WebFragment) {
                    // The && guard calls fePageSubscribeClose only when the page defines it, so
                    // pages without it raise no script error. The result callback is empty.
                    fragment.adHybridFragment?.webView?.evaluateJavascript("window.fePageSubscribeClose && window.fePageSubscribeClose()") { }
                }
            }
        }
        dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE){
            setText("Go back")
            onClick {
                Statistics.onNlogStatEvent("I4L_005",
                    "freePageSource", freePageSource,
                    "retainstate", "1",
                )
            }
        }
    }

    companion object {
        private const val TAG = "SubscribeRetainDialog"
    }
}
