package app.scan

import com.facebook.applinks.b_2
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import kotlinx.coroutines.CoroutineScope
import yn.v_2

class ScanStartCoroutine(private val manager: ScanCodeDataManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = b_2.r(manager.toastEvents)
        // This collector is type 0, so every value it receives shows the scan toast.
        y5.b_2.I(flow, v_2.a)
            .b(ScanCollector(manager, 0))
    }
}
