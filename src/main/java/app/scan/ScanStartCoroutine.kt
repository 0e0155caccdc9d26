/*
 * Collects the manager's toast events with a type-0 ScanCollector, so each event shows the scan
 * toast until this coroutine is cancelled.
 */
package app.scan

import com.gardera.quizai.ui.scan.ScanCodeDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow

class ScanStartCoroutine(private val manager: ScanCodeDataManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = manager.toastEvents.asSharedFlow()
        flow.collect(ScanCollector(manager, 0))
    }
}
