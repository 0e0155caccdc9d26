/*
 * Uploads the fragment's captured image as a suspend block and routes the outcome back to that
 * fragment. The bytes go into a temp JPEG that is sent as a multipart part named fileName, and the
 * file is deleted before any result is handled. An empty file skips the upload and hands control
 * to ChatFlowCoroutine on AppScope's dispatcher. If the fragment is detached, the result is
 * dropped. Otherwise a null response, a success and an error response each report their own status
 * and call back into the fragment.
 */
package app.ocr

import app.analytics.DeliverEvents
import binding.BindingUtils
import com.gardera.quizai.ui.ocr.OcrFragment
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import app.core.ServiceLocator
import coroutines.LaunchScope
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import launcher.CoroutineLauncher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import scope.AppScope
import app.config3.RandomUtil

class OcrUploadTask(
    @JvmField val fragment: OcrFragment
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        val tempFile = File.createTempFile("temp_", ".jpeg")
        // Copy the captured image bytes into a temporary file for upload
        ByteArrayInputStream(fragment.imageBytes).use { input ->
            FileOutputStream(tempFile).use { output ->
                RandomUtil.copyStream(input, output, 8192)
            }
        }
        // A zero-length file means no bytes were copied, so no request is sent and the flow
        // continues with a null argument instead.
        if (tempFile.length() == 0L) {
            Log.e("OcrFragment", "empty file")
            runCatching { tempFile.delete() }
            CoroutineLauncher.switchContext(AppScope.dispatcher, ChatFlowCoroutine(fragment, null))
            return
        }
        val requestBody = tempFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("fileName", tempFile.name, requestBody)
        val response = ServiceLocator.getRemoteConfig().uploadPart(filePart)
        // The file is deleted right after the upload returns, before the attachment check, so it
        // is removed even when the result is dropped.
        runCatching { tempFile.delete() }
        if (fragment.context == null || !fragment.isAdded) {
            return
        }
        if (response == null) {
            ToastHelper.showMessage(BindingUtils.resolveString(2132017858, ServiceLocator.getAppContext()))
            DeliverEvents.logNlogEvent("OCR_FAILED")
            // Reports -1 when no response came back, as opposed to 1 for success and 0 for an
            // error response.
            OcrFragment.reportOcrStatus(fragment, -1)
            MainThreadPoster.handler.postDelayed(TranslateFlowModel(fragment, 2), 2000L)
            return
        }
        if (response.success) {
            OcrFragment.reportOcrStatus(fragment, 1)
            fragment.handleResult(response.data, false)
        } else {
            Log.e("OcrFragment", "ocr.error, msg: " + response.errMsg + ", code: " + response.errNo)
            OcrFragment.reportOcrStatus(fragment, 0)
            if (response.errNo == 3) {
                fragment.handleResult(null, response.errNo == 10007000)
            } else {
                fragment.handleResult(null, response.errNo == 10007000)
            }
        }
    }
}
