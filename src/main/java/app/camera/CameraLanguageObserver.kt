/*
 * Handles LiveData values for the camera fragment, branching on kind. Kind 0 takes a DecodeResult
 * and shows its text as a toast. Kinds 1 and 2 write a language name into the translate-language
 * view. Any other kind switches the search mode.
 */
package app.camera

import androidx.lifecycle.lifecycleScope
import app.decode.DecodeResult
import com.gardera.quizai.databinding.FragmentCameraBinding
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CameraLanguageObserver(
    val fragment: BaseCameraFragment2,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as DecodeResult
                val sceneTranslateResult = result.text
                // the recognized text is handled in a coroutine bound to the view lifecycle
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    processRecognizedText(sceneTranslateResult)
                }
            }

            1 -> {
                val lang = p1 as String
                showTranslateLanguage(lang)
            }

            2 -> {
                val lang = p1 as String
                showTranslateLanguage(lang)
            }

            else -> {
                val actionType = p1 as Int?
                val currentSearchType = fragment.cameraMode
                // A type equal to the current cameraMode is only logged, so selecting the same
                // mode again does not rerun onSearchModeChange.
                if (actionType != null && currentSearchType == actionType) {
                    Log.i(
                        "BaseCameraFragment",
                        "onViewCreated cameraActionType  observe ,currentSearchType:$currentSearchType, currentSearchType == it,return",
                    )
                } else {
                    // The timestamp and cameraMode are both set before onSearchModeChange runs, so
                    // that callback sees the updated values.
                    fragment.lastSearchTypeChangeTime = System.currentTimeMillis()
                    fragment.cameraMode = actionType!!
                    fragment.onSearchModeChange(actionType)
                }
            }
        }
    }

    /** Shows the recognised text of a scene translation on the camera page. */
    private suspend fun processRecognizedText(text: String?) {
        // Null or blank text shows nothing. The toast is posted on the main dispatcher because
        // this runs in an IO coroutine.
        if (!text.isNullOrBlank()) {
            withContext(Dispatchers.Main) { fragment.showToast(text) }
        }
    }

    /**
     * This casts binding to FragmentCameraBinding, so it works only while the fragment holds that
     * binding type.
     */
    private fun showTranslateLanguage(curLanguage: String) {
        (fragment.binding as FragmentCameraBinding).cameraTranslateToLanguage.text = curLanguage
    }
}
