package app.ocr

import app.fragment.action.PopBackStackAction
import app.fragment.base.BaseBindingFragment
import app.fragment.base.FragmentAction
import app.fragment.base.FragmentActionBase
import app.navigation2.ActionGlobalHomeFragment
import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.data.network.model.ForeignOcrResponse
import com.gardera.quizai.ui.camera.GetOcrContent
import com.gardera.quizai.ui.ocr.OcrFragment

/**
 * Ends the OCR page: a result goes to the chat page as an OCR question of the page's search type, or
 * back to the web page whose camera took it; none runs the page's failure path.
 */
class OcrResultAction(private val result: ForeignOcrResponse?) : FragmentActionBase(), FragmentAction {
    override fun runOnFragment(fragment: BaseBindingFragment<*>) {
        if (fragment !is OcrFragment) return
        if (result == null) {
            fragment.onOcrFailed()
            return
        }
        // A page's camera (OcrFragment.prepareSubmenu's camera 1): the page that opened it reads the
        // text with core_aihomework_getOrcContent once the camera is closed.
        if (fragment.fromWhichCamera == 1) {
            GetOcrContent.recognizedText = result.text
            GetOcrContent.ocrId = result.ocrId
            GetOcrContent.imageUrl = result.imgUrl
            GetOcrContent.contentType = fragment.searchType
            GetOcrContent.htmlContent = result.htmlContent
            fragment.getViewModel().sendEvent(PopBackStackAction(R.id.secondary_camera_fragment, true))
            return
        }
        val content = HomeDirectionArgs.GoToChat.Content.OcrResult(
            result.text, result.ocrId, result.imgUrl, result.htmlContent, fragment.searchType
        )
        fragment.openRoute(
            ActionGlobalHomeFragment(HomeDirectionArgs.GoToChat(content = content, from = HomeDirectionArgs.GoToChat.FROM_CAMERA))
        )
    }
}
