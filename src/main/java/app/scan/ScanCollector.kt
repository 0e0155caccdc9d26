package app.scan

import com.gardera.quizai.R
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import com.gardera.quizai.utils.ToastHelper
import kotlinx.coroutines.CoroutineScope
import vn.t_2
import wn.i_2
import xn.b_2

class ScanCollector(val scope: CoroutineScope, val type: Int) : i_2<Any?> {
    override suspend fun d(value: Any?) {
        // Type 0 ignores the value and shows a toast. Other types forward the value, with b_2.b in
        // place of null.
        when (type) {
            0 -> {
                val manager = scope as ScanCodeDataManager
                ToastHelper.showMessage(manager.activity.getString(R.string.textbook_textbookScan6))
            }
            else -> (scope as t_2).w.g(value ?: b_2.b)
        }
    }
}
