/*
 * Shows a captured image under a looping scan animation while its bytes are sent for text
 * recognition through the view model, and hands the response back to the view model on the main
 * thread. onViewCreated takes the image bytes from a binder in the argument bundle or from a plain
 * byte array, decodes and scales them for the preview, then calls startOcr. startOcr arms a
 * timeout runnable on the view and runs the request on the IO dispatcher. handleResult cancels
 * that timeout and posts the result. onOcrFailed shows a toast and leaves later through
 * prepareSubmenu. onDestroy cancels the pending leave, stops the animator and drops the bitmap and
 * bytes.
 */
package com.gardera.quizai.ui.ocr

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.data.network.model.ForeignOcrResponse
import com.gardera.quizai.databinding.FragmentOcrBinding
import com.gardera.quizai.ui.camera.model.CameraPicFilePath
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import com.dradenor.camera.entity.IntentTransmitBinder
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import com.dradenor.nlog.statistics.Statistics

import app.analytics.DeliverEvents
import app.ocr.OcrFragmentArgs
import app.fragment.base.ObservableViewModel
import app.fragment.base.BaseBindingFragment
import measure.ViewBindings
import app.navigation2.ActionGlobalHomeFragment
import app.ocr.OtherViewModel
import util.DensityUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OcrFragment : BaseBindingFragment<FragmentOcrBinding>() {
    companion object {
        @JvmField
        val SCREEN_WIDTH = DensityUtil.getDisplayMetrics().widthPixels
        @JvmField
        val SCREEN_HEIGHT = DensityUtil.getDisplayMetrics().heightPixels
        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger("OcrFragment")

        @JvmStatic
        fun reportOcrDuration(ocrFragment: OcrFragment, success: Int) {
            // Elapsed milliseconds since the latest startOcr call, sent with pictureType and the
            // success flag as alternating key/value strings.
            Statistics.onNlogStatEvent("GUC_014", *arrayOf("ocrduration", (System.currentTimeMillis() - ocrFragment.ocrStartTime).toString(), "picturetype", ocrFragment.pictureType, "success", success.toString()))
        }

        @JvmStatic
        fun prepareSubmenu(ocrFragment: OcrFragment) {
            // Only the value 1 navigates back inside the view model's scope; any other value,
            // including the default 0, opens the home route with searchType as the camera type.
            if (ocrFragment.fromWhichCamera == 1) {
                val viewModel = ocrFragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.navigateBack(2131363222, false)
                }
            } else {
                ocrFragment.openRoute(ActionGlobalHomeFragment(HomeDirectionArgs.GoToCamera(cameraType = ocrFragment.searchType, from = "ocr")))
            }
        }
    }

    var cameraPicFilePath: CameraPicFilePath? = null
    var imageData: ByteArray? = null
    var originalBitmap: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_ocr
    }

    /**
     * Created on first access without synchronization; startOcr touches it on the calling thread
     * before its IO coroutine reads it again.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[OtherViewModel::class.java] }

    override fun getViewModel(): ObservableViewModel = viewModel
    var fromWhichCamera = 0
    var pictureType: String = ""

    /**
     * Kept as one instance so that onDestroy and the close button can remove exactly the callback
     * onOcrFailed posted.
     */
    private val failNavigateRunnable = Runnable { prepareSubmenu(this) }

    fun onOcrFailed() {
        // OCR识别失败
        DeliverEvents.logNlogEvent("OCR_FAILED")
        Statistics.onNlogStatEvent("GUC_015", *arrayOf("picturetype", pictureType))
        if (context != null) {
            ToastHelper.showMessage(getString(R.string.camPage_unableDetect))
            // The leave is delayed 3000 ms after the toast, and it is skipped entirely when the
            // fragment has no context.
            MainThreadPoster.handler.postDelayed(failNavigateRunnable, 3000L)
        }
    }

    /**
     * Posted on the view by startOcr and removed by handleResult and onStop, so it fires only if
     * no result arrives in time.
     */
    val timeoutRunnable = Runnable { viewModel.showTimeoutDialog() }

    fun handleResult(result: ForeignOcrResponse?, isOverTime: Boolean) {
        Log.e("OcrFragment", "handleResult, res: $result,remove showTimeoutDialog")
        if (isOverTime) {
            Statistics.onNlogStatEvent("H8B_027")
        }
        // Runs before the attachment check, so a result that arrives after detach still clears a
        // timeout pending on a view that still exists.
        view?.removeCallbacks(timeoutRunnable)
        if (!isAdded || context == null) return
        // handleResult is reached from the IO coroutine in startOcr, so delivery to the view model
        // is moved onto the main thread.
        MainThreadPoster.handler.post { viewModel.onOcrResult(result, isOverTime) }
    }

    override fun onDestroy() {
        super.onDestroy()
        MainThreadPoster.handler.removeCallbacks(failNavigateRunnable)
        with(binding.asasScanAnim) {
            isAnimating = false
            animator?.cancel()
            animator = null
        }
        // Releases the decoded full-size pixels; imageData is nulled too, so a later startOcr
        // would take the empty-image path.
        originalBitmap?.recycle()
        originalBitmap = null
        imageData = null
    }

    override fun onStop() {
        super.onStop()
        view?.removeCallbacks(timeoutRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = OcrFragmentArgs.fromBundle(requireArguments()).bundle
        val resultBundle = arguments.getBundle("RESULT_DATA_BUNDLE")
        val binder = resultBundle?.getBinder("RESULT_DATA_IMAGE_DATA")
        // The binder route is tried first, and the plain byte array under the same key serves as
        // the fallback.
        var data: ByteArray? = if (binder is IntentTransmitBinder) binder.byteArray else null
        if (data == null) {
            data = arguments.getByteArray("RESULT_DATA_IMAGE_DATA")
        }
        imageData = data
        if (data != null) {
            // decodeByteArray can return null for undecodable bytes, leaving imageData set with no
            // preview, so the animator is not started while recognition still runs.
            originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        }
        if (imageData == null) {
            Log.e("OcrFragment", "handleImageData.empty")
            Statistics.onNlogStatEvent("START_OCR_IMG_EMPTY")
            viewModel.onImageEmpty()
        } else {
            // These are read only when bytes exist; otherwise searchType stays 0 and pictureType
            // stays empty.
            pictureType = arguments.getString("FROM") ?: ""
            fromWhichCamera = arguments.getInt("FROM_WHICH_CAMERA")
            Statistics.onNlogStatEvent("GUC_011", *arrayOf("picturetype", pictureType))
            cameraPicFilePath = arguments.getSerializable("INPUT_CAMERA_PIC_FILE_PATH") as? CameraPicFilePath
            // Falls back to 205 when the key is absent.
            searchType = arguments.getInt("INPUT_SEARCH_TYPE", 205)
        }
        val searchManyQuestionsImage = binding.searchManyQuestionsImage
        val bitmap = originalBitmap
        if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height
            val screenWidth = SCREEN_WIDTH
            val screenHeight = SCREEN_HEIGHT
            val scaledWidth = ViewBindings.calcScale(screenWidth, screenHeight, width, height)
            // The same helper computes the height by passing every argument pair in swapped order.
            val scaledHeight = ViewBindings.calcScale(screenHeight, screenWidth, height, width)
            // Sizes are clamped to at least 1 because createScaledBitmap throws on a non-positive
            // width or height.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, if (scaledWidth <= 0) 1 else scaledWidth, if (scaledHeight <= 0) 1 else scaledHeight, true)
            Log.i("OcrFragment", "scaleBitmap w:" + scaledBitmap.width + ",h :" + scaledBitmap.height)
            searchManyQuestionsImage.setImageBitmap(scaledBitmap)
            try {
                binding.asasScanAnim.bitmap = scaledBitmap
                binding.asasScanAnim.invalidate()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        binding.ocrCloseBtn.setOnClickListener {
            MainThreadPoster.handler.removeCallbacks(failNavigateRunnable)
            prepareSubmenu(this)
        }
        with(binding.asasScanAnim) {
            // 0 is View.VISIBLE.
            setVisibility(0)
            // Animates the view's progress property from 0 to 1 every 1000 ms and repeats without
            // end until onDestroy cancels it.
            animator = ObjectAnimator.ofFloat(this, "progress", 0.0f, 1.0f).setDuration(1000)
            animator!!.setRepeatCount(ValueAnimator.INFINITE)
            isAnimating = true
            // The animation starts only when a preview bitmap was assigned above.
            if (this.bitmap != null) {
                animator!!.start()
            }
        }
        startOcr()
        // Result handed back through the current back stack entry
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Int>("1000")
            ?.observe(viewLifecycleOwner) { startOcr() }
    }

    /** After a sign-in the page asked for, the recognition is run again. */
    fun onLoginSuccess() {
        startOcr()
    }

    fun startOcr() {
        if (imageData == null) {
            Log.e("OcrFragment", "startOcr.empty")
            Statistics.onNlogStatEvent("START_OCR_IMG_EMPTY")
            viewModel.onImageEmpty()
            return
        }
        Log.i("OcrFragment", "postDelayed 10000 showTimeoutDialog")
        // The timeout fires 15000 ms after each start, and a new start adds another pending
        // runnable.
        view?.postDelayed(timeoutRunnable, 15000L)
        ocrStartTime = System.currentTimeMillis()
        // Runs in the view model's scope, which can outlive the view; handleResult checks
        // attachment before it delivers anything.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            handleResult(viewModel.requestOcr(imageData), false)
        }
    }

    /**
     * Set in startOcr and read by reportOcrDuration.
     */
    var ocrStartTime = 0L
    var searchType = 0
}
