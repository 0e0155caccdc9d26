/*
 * Runs one of three crop stages picked by `mode`, all reading and writing fields of the fragment
 * `f` rather than returning values. Mode 1 scales the bitmap, copies its raw pixels, builds a
 * centered search rectangle and asks the AI helper for question boxes in `cornerPoints`. Mode 0
 * fills `cropRect` with a screen-space default when a camera picture got no boxes, then always
 * posts a new instance with mode 2 to the main-thread handler. Mode 2 (or any other value) reports
 * the elapsed time, re-enables the controls and sets the shown crop box from `cornerPoints`,
 * `guideLineRect` or `cropRect`.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import app.analytics.DeliverEvents
import com.gardera.quizai.databinding.FragmentPhotoCropBinding
import com.gardera.quizai.ui.camera.PhotoCropFragment
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.splitinstallmanager.ai.AIHelperWrapper
import com.gardera.quizai.utils.splitinstallmanager.ai.CropBubbleWrapper
import com.gardera.quizai.utils.splitinstallmanager.ai.ZybAISDKWrapper
import com.gardera.quizai.utils.splitinstallmanager.ai.ZybExtraInformationWrapper
import com.tencent.mars.xlog.Log
import com.dradenor.gson.GsonUtils
import photo.BitmapDecoder
import java.nio.ByteBuffer
import org.json.JSONObject

/**
 * `mode` selects the stage: 0 finishes detection, 1 runs it, and any other value updates the UI,
 * which must happen on the main thread because it touches views.
 */
class CropRunnable(val f: PhotoCropFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // 扣题结束：没有题目框时按角度生成默认框，然后切到主线程回调
            0 -> {
                // The default box is in screen coordinates, which only a camera picture (cut from its
                // screen-scaled preview) shares; an album picture keeps the region taken in its pixels.
                if (f.cornerPoints.isNullOrEmpty() && f.isPicCamera) {
                    f.bitmap?.let {
                        it.width
                        it.height
                    }
                    // Holds left, top, right, bottom; an input degree other than 0, 90, 180 or 270
                    // leaves all four at zero, giving an empty `RectF` at the origin.
                    val rect = FloatArray(4)
                    when (f.mInputDegree) {
                        0, 180 -> {
                            rect[0] = PhotoCropFragment.CROP_PADDING * 1.0f
                            // Centers a band of `MINIMUM_CROP_SIZE` height vertically, e.g. with
                            // `DIALOG_HEIGHT` 1000 and `MINIMUM_CROP_SIZE` 200 the top is 400 and
                            // the bottom (below) 600.
                            rect[1] = (PhotoCropFragment.DIALOG_HEIGHT - PhotoCropFragment.MINIMUM_CROP_SIZE) / 2.0f * 1.0f
                            rect[2] = (PhotoCropFragment.DIALOG_WIDTH - PhotoCropFragment.CROP_PADDING) * 1.0f
                            rect[3] = (rect[1] + PhotoCropFragment.MINIMUM_CROP_SIZE) * 1.0f
                        }
                        90, 270 -> {
                            rect[0] = (PhotoCropFragment.DIALOG_WIDTH - PhotoCropFragment.MINIMUM_CROP_SIZE) / 2.0f * 1.0f
                            // For sideways input the column runs top to bottom instead, pushed
                            // down by `notchOffset` plus padding.
                            rect[1] = (f.notchOffset + PhotoCropFragment.CROP_PADDING) * 1.0f
                            rect[2] = (rect[0] + PhotoCropFragment.MINIMUM_CROP_SIZE) * 1.0f
                            rect[3] = (PhotoCropFragment.DIALOG_HEIGHT - PhotoCropFragment.CROP_PADDING) * 1.0f
                        }
                    }
                    val rectF = RectF(rect[0], rect[1], rect[2], rect[3])
                    Log.i("PhotoCropFragment", "aiChaiTiEndRunnable pathRectF:" + rectF)
                    f.cropRect = rectF
                }

                // Posted whether or not a default box was set, so every finish stage is followed
                // by the UI stage on the main thread.
                MainThreadPoster.handler.post(CropRunnable(f, 2))
            }
            // 扣题：缩放图片，取像素数据并调用 getChaiti
            1 -> {
                // If `f.bitmap` is null these stay null and 0, so `getChaiti` receives no data and
                // `cropRect` becomes 0,0,0,0.
                var imageData: ByteArray? = null
                var width = 0
                var height = 0
                f.bitmap?.let {
                    val matrix = Matrix()
                    val scale = f.mZoomScale
                    // `createBitmap` sizes its result to the scaled bounds, so a 1000x500 bitmap
                    // with `mZoomScale` 2 comes out about 2000x1000; the pivot does not change
                    // that size.
                    matrix.postScale(scale, scale, it.width / 2f, it.height / 2f)

                    Log.i(
                        "PhotoCropFragment",
                        "chaiTiRunnable mBitmapScale :" + f.mZoomScale + ",it.width :" + it.width + ", it.height :" + it.height
                    )

                    val previewWidth = it.width
                    val previewHeight = it.height
                    // `runCatching` also catches errors thrown while building the scaled copy; on
                    // any failure the unscaled bitmap is used instead.
                    val result = runCatching {
                        //如果是拍照图需要裁剪
                        f.previewBitmap = if (f.isPicCamera) {
                            Bitmap.createBitmap(it, 0, 0, previewWidth, previewHeight, matrix, true)
                        } else {
                            f.bitmap
                        }
                    }
                    if (result.exceptionOrNull() != null) {
                        f.previewBitmap = f.bitmap
                    }
                    f.previewBitmap?.let { scaled ->
                        val buffer = ByteBuffer.allocate(scaled.byteCount)
                        scaled.copyPixelsToBuffer(buffer)
                        imageData = buffer.array()
                        width = scaled.width
                        height = scaled.height
                    }
                }

                var detectItems = 4
                var fratioX = 0.35f
                var fratioY = 0.0f

                // Detect codes by degree: 0 gives 4, 180 gives 13, 90 gives 12, 270 gives 14,
                // anything else 4. Upright input gets a 35% margin top and bottom, sideways input
                // 35% left and right, and other degrees no margin.
                when (f.mInputDegree) {
                    0, 180 -> {
                        detectItems = if (f.mInputDegree == 180) 13 else 4
                        fratioY = 0.35f
                        fratioX = 0.0f
                    }
                    90, 270 -> {
                        detectItems = if (f.mInputDegree == 90) 12 else if (f.mInputDegree == 270) 14 else 4
                    }
                    else -> {
                        detectItems = 4
                        fratioX = 0.0f
                    }
                }

                // 按比例在左右（或上下）两侧留出相同的边距
                f.cropRect = RectF().also { rectF ->
                    rectF.left = width * fratioX
                    rectF.top = height * fratioY
                    // Right and bottom mirror left and top, so with width 1000 and `fratioX` 0.35
                    // the box spans 350 to 650.
                    rectF.right = width - rectF.left
                    rectF.bottom = height - rectF.top
                }

                Log.i("PhotoCropFragment", "chaiTiRunnable cropRect :" + f.cropRect)

                // `cropRect` was assigned just above, so these `!!` reads see a value; the flat
                // array is the search region passed to `getChaiti`.
                f.cornerValues = floatArrayOf(
                    f.cropRect!!.left,
                    f.cropRect!!.top,
                    f.cropRect!!.right,
                    f.cropRect!!.bottom
                )
                val wrapper: Lazy<AIHelperWrapper> = BitmapCache.cacheB as Lazy<AIHelperWrapper>
                // Detection runs only for init status 0; any other status leaves `cornerPoints`
                // unchanged, and the UI stage then falls back to a default box if it is empty.
                when (wrapper.value.getInitStatus()) {
                    0 -> {
                        val extrainfo: ZybExtraInformationWrapper = ZybAISDKWrapper.zybExtraInformationWrapper
                        f.cornerPoints = wrapper.value.getChaiti(
                            imageData, width, height, 4,
                            f.cornerValues, "", extrainfo, detectItems
                        )
                        Log.i("PhotoCropFragment", "extra information:" + extrainfo.extraInformationWrapper)
                        // The try covers only the logging, so a bad first entry cannot stop the
                        // offset step below.
                        try {
                            Log.i("PhotoCropFragment", "rectArry:" + GsonUtils.toJsonSafe(f.cornerPoints))
                            f.cornerPoints?.get(0)?.also {
                                Log.i("PhotoCropFragment", "rectArry cropBubble:" + CropBubbleWrapper(0, it).pathRectF)
                            }

                        } catch (e: Exception) {
                            // 仅用于日志输出，忽略异常
                        }

                        if (f.cornerPoints?.isNotEmpty() == true) {
                            f.cornerPoints?.forEach {
                                // Only camera pictures are shifted: indices 0 and 2 get the x
                                // offset and 1 and 3 the y offset, changing each array in place,
                                // so every entry is read as left, top, right, bottom.
                                if (f.isPicCamera) {
                                    val offsetX = f.surfaceOffsetX
                                    val offsetY = f.surfaceOffsetY

                                    it[0] += offsetX
                                    it[1] += offsetY
                                    it[2] += offsetX
                                    it[3] += offsetY
                                }
                                f.cornerPoints?.get(0)?.also { first ->
                                    Log.i("PhotoCropFragment", "rectArry cropBubble2:" + CropBubbleWrapper(0, first).pathRectF)
                                }
                            }
                        }
                    }
                }
            }
            // 主线程：上报耗时，恢复按钮并刷新裁剪框
            else -> {
                // Measured from `f.startTimeMillis` up to this main-thread stage, so the time
                // spent waiting in the handler queue is included.
                val cost = System.currentTimeMillis() - f.startTimeMillis
                DeliverEvents.logNlogStatEvent("AI_CROP_END", "cost", cost.toString())
                BitmapDecoder.cropCost = cost
                val params = JSONObject().apply {
                    put("cost", cost)
                }
                DeliverEvents.sendJsonToNlog("CROP_DOT", params)
                // The buttons and the crop view are re-enabled only here; each view in the binding
                // may be null, hence the safe calls.
                f.binding.commonPhotoTvOk?.isEnabled = true
                f.binding.commonPhotoCropRotateRight?.isEnabled = true
                f.binding.vCropRect?.visibility = View.VISIBLE

                //通过rectArry坐标，刷新有效题目框和默认切割框
                Log.i("PhotoCropFragment", "callBackOnUiThread rectArry isNullOrEmpty:" + f.cornerPoints.isNullOrEmpty())
                // With no boxes, `guideLineRect` wins over `cropRect`, which holds either the mode
                // 0 default or the mode 1 search region.
                if (f.cornerPoints.isNullOrEmpty()) {
                    f.guideLineRect?.let {
                        f.initDefaultRect(it)
                    } ?: run {
                        f.initDefaultRect(f.cropRect)
                    }
                } else {
                    // Each box is wrapped with its index and appended to `pendingTasks`, which is
                    // not cleared here; element 0 of that list then seeds `initDefaultRect`.
                    f.cornerPoints!!.forEachIndexed { index, floats ->
                        val cropBubble = CropBubbleWrapper(index, floats)
                        f.pendingTasks.add(cropBubble)
                    }

                    val default = f.pendingTasks[0] as CropBubbleWrapper
                    f.initDefaultRect(default.pathRectF)
                }
            }
        }
    }
}
