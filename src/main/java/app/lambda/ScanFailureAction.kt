package app.lambda

import androidx.fragment.app.Fragment
import com.gardera.quizai.R
import com.gardera.quizai.utils.ToastHelper

/**
 * Run when a still image gives no code: shows the same toast as a failed live scan.
 */
class ScanFailureAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        ToastHelper.showMessage(context.getString(R.string.textbook_textbookScan6))
    }
}
