/*
 * Crops and saves the image on the IO dispatcher, then passes the success flag to the confirmation
 * step on the main thread. Routing therefore waits for the save to finish.
 */
package app.camera

import com.gardera.quizai.ui.camera.PhotoCropFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropImageCoroutine(
    private val fragment: PhotoCropFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hasSavedImage: Boolean = withContext(Dispatchers.IO, CropAndSaveSuspend(fragment, null) as suspend CoroutineScope.() -> Boolean)
        withContext(Dispatchers.Main, CropConfirmCoroutine(fragment, hasSavedImage))
    }
}
