/*
 * Runs after the cropped image has been saved or has failed to save, and routes based on that
 * outcome and the fragment's state. On success it checks, in order, for an active secondary
 * camera, an ongoing code scan and a homepage search type, and otherwise builds an OCR route from
 * a bundle. The first match wins, and the first two checks return early. On failure it shows a
 * retry toast. Both outcomes log CROP_CONFIRM with clickable 0 or 1, and the cropped file is
 * deleted unless the search type hands it on.
 */
package app.camera

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.DeliverEvents
import app.navigation2.ActionGlobalHomeFragment
import app.fragment.base.emitIndex
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.ui.camera.PhotoCropFragment
import com.gardera.quizai.ui.camera.SecondaryCameraFragment
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import com.dradenor.camera.entity.IntentTransmitBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

class CropConfirmCoroutine(
    private val fragment: PhotoCropFragment,
    private val hasSavedImage: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // submitted is cleared before any early return, so every path leaves it false.
        fragment.submitted = false

        // For these search types the cropped file is handed on and must not be deleted
        val isFromHomepage = fragment.searchType in intArrayOf(
            210,
            213,
            202,
            203,
            -2001,
            -2002,
            -2003,
            -2004
        )

        if (hasSavedImage) {
            if (SecondaryCameraFragment.isActive) {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.emitIndex(2131363222, false)
                }
                // Returning here skips the CROP_CONFIRM log and the file deletion below.
                return
            }
            if (ScanCodeDataManager.isScanning) {
                Log.d("PhotoCropFragment", "==========返回扫码页")
                fragment.openRoute(
                    ActionGlobalHomeFragment(
                        HomeDirectionArgs.ScanBitmap(imagePath = fragment.cropImagePath)
                    )
                )
                // This is the same early return: the scan route gets the cropped path, and the
                // file is kept.
                return
            }
            if (isFromHomepage) {
                val solution =
                    ActionGlobalHomeFragment(
                        HomeDirectionArgs.GoToChat(
                            content = HomeDirectionArgs.GoToChat.Content.SingleQuestion(
                                fragment.cropImagePath,
                                fragment.picFilePath,
                                fragment.searchType
                            ),
                            from = if (fragment.isPicCamera) 2 else 3
                        )
                    )
                fragment.openRoute(solution)
            } else {
                val bundle = Bundle()
                val imageBytes: ByteArray? = fragment.byteArray
                // The image bytes are wrapped in a binder inside a nested bundle only when
                // present; with a null byteArray the route is sent without them.
                imageBytes?.let {
                    val data1 = Bundle()
                    val data = IntentTransmitBinder()
                    data.byteArray = it
                    data1.putBinder("RESULT_DATA_IMAGE_DATA", data)
                    bundle.putBundle("RESULT_DATA_BUNDLE", data1)
                }
                bundle.putSerializable("INPUT_CAMERA_PIC_FILE_PATH", fragment.picFilePath)
                bundle.putString("FROM", fragment.photoPageType)
                bundle.putInt("INPUT_SEARCH_TYPE", fragment.searchType)
                bundle.putInt("FROM_WHICH_CAMERA", fragment.fromWhichCamera)
                fragment.openRoute(ActionCropFragmentToOcrFragment(bundle))
            }
            DeliverEvents.logNlogStatEvent("CROP_CONFIRM", "clickable", "0")
        } else {
            ToastHelper.showMessage("图片保存失败，请重试")
            DeliverEvents.logNlogStatEvent("CROP_CONFIRM", "clickable", "1")
        }

        if (!isFromHomepage) {
            // Any exception here is ignored, and File.delete reports a failed delete by returning
            // false rather than throwing.
            try {
                File(fragment.cropImagePath).delete()
            } catch (e: Exception) {
            }
        }
    }
}
