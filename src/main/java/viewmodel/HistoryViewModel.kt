package viewmodel

import app.camera.CropImageCoroutine
import app.fragment.base.ObservableViewModel
import com.gardera.quizai.ui.camera.PhotoCropFragment
import kotlinx.coroutines.coroutineScope

/**
 * The crop page's view model. The crop configuration is preloaded at most once per interval,
 * measured from [lastRequestTime].
 */
class HistoryViewModel : ObservableViewModel() {
    /** Saves the cropped photo, then hands it on (see CropImageCoroutine). */
    suspend fun submitCrop(fragment: PhotoCropFragment) = coroutineScope {
        CropImageCoroutine(fragment).invoke(this)
    }

    /** Preloads the crop configuration; the app has no crop-configuration request, so nothing is fetched. */
    suspend fun requestCropConfig() = Unit

    companion object {
        /** When the crop configuration was last requested (ms since the epoch), app-wide. */
        var lastRequestTime: Long = 0L
    }
}
