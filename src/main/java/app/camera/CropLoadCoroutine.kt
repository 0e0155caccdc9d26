/*
 * Waits for the given job to complete, then resets the crop view on the main thread. join suspends
 * until the job finishes without cancelling it.
 */
package app.camera

import com.gardera.quizai.ui.camera.PhotoCropFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class CropLoadCoroutine(
    private val job: Job,
    private val fragment: PhotoCropFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job.join()
        withContext(Dispatchers.Main, ResetCropSuspend(fragment, null) as suspend CoroutineScope.() -> Any?)
    }
}
