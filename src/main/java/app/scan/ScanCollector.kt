package app.scan

import com.gardera.quizai.R
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import com.gardera.quizai.utils.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class ScanCollector(val scope: CoroutineScope, val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Type 0 ignores the value and shows a toast. Other types forward the value to the
        // producer's channel.
        when (type) {
            0 -> {
                val manager = scope as ScanCodeDataManager
                ToastHelper.showMessage(manager.activity.getString(R.string.textbook_textbookScan6))
            }
            else -> (scope as ProducerScope<Any?>).channel.send(value)
        }
    }
}
