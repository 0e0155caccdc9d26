package app.ocr

import app.core.ServiceLocator
import app.fragment.action.PopBackStackAction
import app.fragment.action.ShowDialogAction
import app.fragment.base.ObservableViewModel
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.ForeignOcrResponse
import com.gardera.quizai.views.dialog.DialogBuilder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The OCR page's view model. */
class OtherViewModel : ObservableViewModel() {

    /** Sends the image to the OCR service; null when nothing came back or the service refused it. */
    suspend fun requestOcr(imageData: ByteArray?): ForeignOcrResponse? {
        if (imageData == null || imageData.isEmpty()) return null
        val body = imageData.toRequestBody("image/jpeg".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("fileName", "ocr_${System.currentTimeMillis()}.jpeg", body)
        val response = ServiceLocator.getRemoteConfig().uploadPart(part)
        return if (response != null && response.success) response.data else null
    }

    /** A recognized text is asked on the chat page; no text counts as a failed recognition. */
    fun onOcrResult(result: ForeignOcrResponse?, isOverTime: Boolean) {
        sendEvent(OcrResultAction(if (result != null && result.text.isNotBlank()) result else null))
    }

    fun onImageEmpty() {
        sendEvent(OcrResultAction(null))
    }

    /** The request takes long: the user is told the network is slow while it goes on. */
    fun showTimeoutDialog() {
        sendEvent(ShowDialogAction(object : DialogBuilder {
            override fun build(dialog: com.gardera.quizai.views.dialog.QuestionAiBaseDialog) {
                dialog.setMessage(R.string.common_network_unstable)
            }
        }))
    }

    fun navigateBack(destinationId: Int, inclusive: Boolean) {
        sendEvent(PopBackStackAction(destinationId, inclusive))
    }
}
