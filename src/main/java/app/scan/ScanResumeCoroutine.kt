/*
 * Emits one Unit into the manager's toast events, which a collector started by ScanStartCoroutine
 * turns into a toast.
 */
package app.scan

import com.gardera.quizai.ui.scan.ScanCodeDataManager
import kotlinx.coroutines.CoroutineScope

class ScanResumeCoroutine(private val manager: ScanCodeDataManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.toastEvents.emit(Unit)
    }
}
