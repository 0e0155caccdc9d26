package app.scan

import com.gardera.quizai.ui.scan.ScanCodeDataManager
import un.z_2

class ScanResumeCoroutine(private val manager: ScanCodeDataManager) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        // Passes Unit to toastEvents; the type 0 collector ignores the value itself.
        manager.toastEvents.d(Unit)
    }
}
