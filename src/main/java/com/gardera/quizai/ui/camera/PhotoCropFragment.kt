/*
 * Shows a camera or gallery photo for cropping, lets the user rotate it and adjust a crop
 * rectangle, and hands the confirmed crop to HistoryViewModel.submitCrop. onViewCreated reads the
 * navigation arguments into fields, wires and disables the buttons, then calls initWork. initWork
 * either shows frame data at once or waits on BitmapCache.job before showCropImage fills the
 * preview and posts the reset and crop tasks. initDefaultRect maps a rectangle into the preview's
 * coordinates and installs it in the crop view, and rotation keeps the preview and the companion's
 * shared crop view in step. onDestroy recycles the cached bitmap and clears the shared view.
 */
package com.gardera.quizai.ui.camera

import app.analytics.DeliverEvents
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RelativeLayout
import android.widget.Scroller
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.config.ActivityTracker
import app.config.AppPreferences
import android.view.MotionEvent
import app.camera.BitmapCache
import app.camera.CropRunnable
import app.camera.PhotoCropCallbackImpl
import app.camera.PhotoCropFragmentArgs
import app.device4.DeviceIdProvider
import app.screen.ScreenUtils
import app.touch.ImageQualityConfig
import app.fragment.base.BaseBindingFragment
import app.fragment.base.ObservableViewModel
import androidx.core.os.bundleOf
import androidx.core.view.doOnNextLayout
import com.blankj.utilcode.util.DeviceUtils
import callback.OnDrawCallback
import com.baidu.homework.common.statistics.StatisticsBase
import com.gardera.quizai.R
import com.gardera.quizai.databinding.FragmentPhotoCropBinding
import com.gardera.quizai.views.PhotoCropView
import com.gardera.quizai.ui.camera.common.photo.TouchImageView
import com.gardera.quizai.ui.camera.model.CameraPicFilePath
import com.gardera.quizai.ui.camera.model.CameraWH
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.ToastHelper
import com.gardera.quizai.utils.currentScene
import com.gardera.quizai.utils.isAllowedScene
import insets.applyInsets
import com.gardera.quizai.views.PhotoCropSimplePhotoCropView
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.utils.NotchScreenUtils
import cropview.CropViewHolder
import util.DensityUtil
import kotlinx.coroutines.launch
import photo.CropHost
import photo.CropRectListener
import scan.ScanState
import app.orientation.OrientationHolder
import storage.DirectoryManager
import storage.DirectoryType
import kotlinx.coroutines.Dispatchers
import viewmodel.HistoryViewModel
import java.io.File
import java.util.ArrayList

class PhotoCropFragment : BaseBindingFragment<FragmentPhotoCropBinding>(), View.OnClickListener,
    CropHost, CropRectListener {
    /**
     * Set on the first confirm tap that passes the network check and never cleared here, so later
     * taps stop at the guard in onClick.
     */
    var submitted = false
    var isPicCamera = false
    var isRecrop = false
    var searchType = 0
    var bitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
    var hasCropOperation = false
    var fromWhichCamera = 0
    /**
     * Volatile, so writes made on one thread are seen by reads on another.
     */
    @Volatile
    var cornerPoints: Array<FloatArray>? = null
    var cornerValues: FloatArray? = null
    var startTimeMillis = 0L
    var surfaceOffsetY = 0
    var surfaceOffsetX = 0
    var guideLineRect: RectF? = null
    var notchOffset = 0
    var rotationOffsetY = 0f
    var rotationOffsetX = 0f
    var cropMatrix: Matrix? = null
    var byteArray: ByteArray? = null
    var originImgUrl: String? = null
    var picFilePath: CameraPicFilePath? = null
    /**
     * Quarter turns applied by the rotate button, kept in 0..3 and multiplied by 90 to get
     * degrees.
     */
    var rotation = 0
    private val layoutId = R.layout.fragment_photo_crop
    val viewModel: HistoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[HistoryViewModel::class.java]
    }
    var showCropButton = true
    var mImageQuality = 80
    /**
     * Volatile like cornerPoints; initDefaultRect replaces it with the rectangle it was given.
     */
    @Volatile
    var cropRect: RectF? = RectF()
    var mInputDegree: Int? = 0
    val pendingTasks = ArrayList<Any>()
    /**
     * Scale at which the bitmap fits the preview, set in showCropImage before the preview is
     * drawn.
     */
    var mZoomScale = 1.0f
    private val cropTask: Runnable = CropRunnable(this, 0)
    private val resetTask: Runnable = CropRunnable(this, 1)
    /**
     * The timestamp is taken when the fragment instance is built, so each instance gets its own
     * file name inside the IMAGE directory.
     */
    val cropImagePath: String =
        DirectoryManager.getDirectory(DirectoryType.IMAGE).absolutePath + "/crop_img." + System.currentTimeMillis() + ".jpeg"

    init {
        val heightPixels = DensityUtil.getDisplayMetrics().heightPixels
        DensityUtil.dp2px(48.0f)
    }

    override fun getViewModel(): ObservableViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Maps searchType to the page label sent with statistics, e.g. 205 (the argument default)
     * gives "translate", and an unknown type such as 0 gives an empty string.
     */
    val photoPageType: String
        get() {
            return when (searchType) {
                202 -> "math"
                203 -> "general"
                205 -> "translate"
                210 -> "singlepage"
                217 -> "summarize"
                1000 -> "essay"
                212 -> "fullpage"
                213 -> "photomath"
                else -> ""
            }
        }

    /**
     * Converts the given rectangle into the preview's image coordinates, stores it in cropRect and
     * installs it as the crop view's initial and current rectangle. Matrix value 0 is the x scale
     * and values 2 and 5 are the x and y translation. With scale 1 only the translation is
     * removed. For example, translation (40, 120) turns (100, 200, 500, 600) into (60, 80, 460,
     * 480). With any other non-zero scale the rect is mapped through the inverse of the crop
     * view's display matrix. The conversion runs only for camera pictures.
     */
    fun initDefaultRect(rect: RectF?) {
        // Any exception thrown while converting is dropped. The rectangle, converted or not, is
        // still stored and installed below.
        runCatching {
            if (isPicCamera) {
                val fImageViewMatrix = Matrix(binding.ivPortraitPreview.imageMatrix)
                Log.i("PhotoCropFragment", "initDefaultRect matrix $fImageViewMatrix")
                val x = FloatArray(9)
                fImageViewMatrix.getValues(x)
                if (x[0] == 1f) {
                    rotationOffsetX = x[2]
                    rotationOffsetY = x[5]
                    if (rect != null) {
                        rect.left -= rotationOffsetX
                        rect.top -= rotationOffsetY
                        rect.right -= rotationOffsetX
                        rect.bottom -= rotationOffsetY
                    }
                } else if (x[0] != 0f) {
                    val inverseMatrix = Matrix()
                    // A copy of the display matrix is kept in cropMatrix before it is inverted, so
                    // later changes to the view's matrix do not affect the stored one.
                    cropMatrix = Matrix(binding.vCropRect.displayMatrix)
                    binding.vCropRect.displayMatrix.invert(inverseMatrix)
                    inverseMatrix.mapRect(rect)
                }
            }
        }
        cropRect = rect
        val vCropRect: PhotoCropSimplePhotoCropView? = binding.vCropRect
        if (vCropRect != null) {
            vCropRect.initialRect.set(rect)
            val cropArea = vCropRect.cropRect
            cropArea.set(rect)
            // The handle rectangles are recalculated after the crop area changes so that they
            // follow its new corners.
            vCropRect.updateHandleRects()
            val innerRect = vCropRect.innerRect
            if (innerRect != null) {
                // The inner rect is the crop area shrunk by the border inset
                val inset = PhotoCropSimplePhotoCropView.INNER_INSET
                // For example, a crop area of (0, 0, 300, 200) with an inset of 10 gives inner
                // (10, 10, 290, 190), so innerWidth is 280 and innerHeight 180.
                innerRect.set(cropArea.left + inset, cropArea.top + inset, cropArea.right - inset, cropArea.bottom - inset)
                vCropRect.innerWidth = (innerRect.right - innerRect.left).toInt()
                vCropRect.innerHeight = (innerRect.bottom - innerRect.top).toInt()
            }
            if (vCropRect.displayMatrix != null) {
                vCropRect.invalidate()
            }
        }
        // Visibility 0 makes the crop overlay visible. onViewCreated starts it at 4, and the
        // confirm path submits only while it is 0.
        binding.vCropRect.visibility = 0
    }

    /**
     * Any change to the crop rectangle marks the crop as user-edited, which the confirm statistics
     * report as "Operation Crop".
     */
    override fun onCropRectChanged(rect: RectF) {
        hasCropOperation = true
    }

    private fun initWork() {
        // Marks when cropping began.
        startTimeMillis = System.currentTimeMillis()
        DeliverEvents.trackFirebaseWithDefaults("AI_CROP_START")
        val filePath = picFilePath
        // Frame data is shown immediately. Otherwise the image waits on BitmapCache.job,
        // and when there is no job nothing is shown at all.
        if (filePath != null && filePath.isUseFrameData) {
            Log.i("PhotoCropFragment", "initWork isUseFrameData")
            showCropImage()
        } else {
            val screenJob = BitmapCache.job
            if (screenJob != null) {
                if (screenJob.isCompleted) {
                    Log.i("PhotoCropFragment", "initWork isCompleted")
                    showCropImage()
                } else {
                    Log.i("PhotoCropFragment", "initWork join")
                    // Joining inside the view model's scope means the wait ends when that scope is
                    // cancelled.
                    viewModel.viewModelScope.launch {
                        screenJob.join()
                        showCropImage()
                    }
                }
            }
        }
    }

    fun showCropImage() {
        // The fit scale (at which the crop is cut) needs the preview's size: a picture ready
        // before the view's first layout waits for it.
        if (!binding.ivPortraitPreview.isLaidOut) {
            binding.ivPortraitPreview.doOnNextLayout { showCropImage() }
            return
        }
        // Failures while loading or showing the cached bitmap are swallowed, so the preview may
        // stay empty.
        runCatching {
            bitmap = BitmapCache.cachedBitmap
            Log.i("PhotoCropFragment", "onUiThreadBitmap showImage")
            // Measured before setupPreview shows the image.
            mZoomScale = binding.ivPortraitPreview.fitImageScale(bitmap)
            setupPreview()
            val handler = MainThreadPoster.handler
            // The reset task is posted before the crop task on the same main-thread handler, so it
            // runs first.
            handler.post(resetTask)
            handler.post(cropTask)
        }
    }

    /**
     * Shows the bitmap in the preview, using the camera display for camera pictures and the
     * gallery display otherwise. A recycled bitmap is only reported as failed, and a null bitmap
     * reports nothing.
     */
    fun setupPreview() {
        binding.ivPortraitPreview.setOnDrawListener(OnDrawCallback(this, 27))
        binding.ivPortraitPreview.setIsZoomDisabled(true)
        var fWidth = binding.ivPortraitPreview.width.toFloat()
        var fHeight = binding.ivPortraitPreview.height.toFloat()
        Log.i("PhotoCropFragment", "ivPortraitPreview notcamera maxWidth :$fWidth,maxHeight :$fHeight")
        // Before layout the view can report 0, so the screen size is used as the region instead.
        if (fWidth == 0f || fHeight == 0f) {
            val displaySize = ScreenUtils.getScreenSize(requireContext())
            fWidth = displaySize.x.toFloat()
            fHeight = displaySize.y.toFloat()
            Log.w("PhotoCropFragment", "ivPortraitPreview notcamera maxWidth2 :$fWidth,maxHeight :$fHeight")
        }
        binding.ivPortraitPreview.setCenterRegion(RectF(0f, 0f, fWidth, fHeight))
        val fBitmap = bitmap
        if (fBitmap != null) {
            if (isPicCamera) {
                if (!fBitmap.isRecycled) {
                    binding.ivPortraitPreview.showCameraImage(this.bitmap)
                    DeliverEvents.trackFirebaseWithDefaults("CROP_IMG_SHOWED")
                } else {
                    DeliverEvents.trackFirebaseWithDefaults("CROP_IMG_FAILED")
                }
            } else if (!fBitmap.isRecycled) {
                binding.ivPortraitPreview.showGalleryImage(this.bitmap)
                DeliverEvents.trackFirebaseWithDefaults("CROP_IMG_SHOWED")
            } else {
                DeliverEvents.trackFirebaseWithDefaults("CROP_IMG_FAILED")
            }
        }
    }

    /**
     * Handles three views: the confirm button submits, the rotate button turns the image a quarter
     * turn, and the rephotograph text navigates up. Ids that match none of them do nothing.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id != R.id.common_photo_tv_ok) {
            if (id != R.id.common_photo_crop_rotate_right) {
                if (id == R.id.common_rephotograph_text) {
                    // Navigate up; when opened from a deep link, rebuild the parent task stack instead
                    NavHostFragment.findNavController(this).navigateUp()
                }
            } else {
                val nextRotation = rotation + 1
                rotation = nextRotation
                // Wraps the turn count into 0..3. For example, rotation 3 becomes 4 and then 0, so
                // degree goes 270 to 0.
                rotation = if (nextRotation < 0) nextRotation % 4 + 4 else nextRotation % 4
                if (bitmap != null) {
                    val ivPortraitPreview = binding.ivPortraitPreview
                    val isGallery = !isPicCamera
                    val degree = rotation * 90
                    if (ivPortraitPreview.originBitmap != null) {
                        // A running fling is stopped before rotating, so it does not keep moving
                        // the image while the matrix changes.
                        val fling = ivPortraitPreview.flingRunnable
                        if (fling != null) {
                            (fling.target as TouchImageView).removeCallbacks(fling)
                            (fling.scroller as Scroller).forceFinished(true)
                        }
                        ivPortraitPreview.rotateDegree = degree
                        val rotateMatrix = ivPortraitPreview.rotateMatrix
                        if (isGallery) {
                            // Gallery images add 90 degrees to the existing matrix each tap, while
                            // camera images set the absolute angle from rotation.
                            rotateMatrix.postRotate(90f, 0.5f, 0.5f)
                            ivPortraitPreview.showGalleryImage(ivPortraitPreview.originBitmap)
                        } else {
                            rotateMatrix.setRotate(degree.toFloat(), 0.5f, 0.5f)
                            ivPortraitPreview.showCameraImage(ivPortraitPreview.originBitmap)
                        }
                    }
                    val fCropViewV2 = sharedCropView
                    if (fCropViewV2 != null) {
                        // After the preview redraws, its currentRect is the rotated image bounds.
                        // The crop view's image rect and bounds are reset to it.
                        val currentRect: RectF = binding.ivPortraitPreview.currentRect
                        (fCropViewV2.view as PhotoCropView).imageRect.set(currentRect)
                        val rectF2 = RectF()
                        // Each edge keeps its ratio inset from the image. For example, a 1000 px
                        // wide image at left 0 with leftRatio 0.1 gives a crop left of 100.
                        rectF2.left = currentRect.left + currentRect.width() * (fCropViewV2.view as PhotoCropView).leftRatio
                        rectF2.right = currentRect.right - (fCropViewV2.view as PhotoCropView).rightRatio * currentRect.width()
                        rectF2.top = currentRect.top + currentRect.height() * (fCropViewV2.view as PhotoCropView).topRatio
                        rectF2.bottom = currentRect.bottom - (fCropViewV2.view as PhotoCropView).bottomRatio * currentRect.height()
                        (fCropViewV2.view as PhotoCropView).cropBounds.set(currentRect)
                        // A crop rect that no longer fits inside the new bounds is first reset to
                        // the whole bounds, before updateCropRect applies the ratio-based edges.
                        if (!(fCropViewV2.view as PhotoCropView).cropBounds.contains(
                                (
                                    fCropViewV2.view as PhotoCropView
                                ).cropRect
                            )
                        ) {
                            (fCropViewV2.view as PhotoCropView).cropRect.set(
                                (
                                    fCropViewV2.view as PhotoCropView
                                ).cropBounds
                            )
                        }
                        (fCropViewV2.view as PhotoCropView).updateCropRect(
                            rectF2.left, rectF2.top, rectF2.right,
                            rectF2.bottom
                        )
                        (fCropViewV2.view as PhotoCropView).invalidate()
                    }
                }
                Statistics.onNlogStatEvent("GUC_010", "picturetype", photoPageType)
            }
        } else {
            DeliverEvents.trackFirebaseWithDefaults("CROP_CONFIRM_START")
            // Only a network state of exactly true continues. False or null shows the
            // unstable-network toast and logs clickable "2".
            if (AppPreferences.networkState.value != true) {
                val string = getString(R.string.common_network_unstable)
                ToastHelper.showMessage(string)
                DeliverEvents.trackFirebaseWithDefaults("CROP_CONFIRM", bundleOf("clickable" to "2"))
                return
            }
            val bScanPage2Source2 = isAllowedScene("GUC_013")
            Log.i(
                "PhotoCropFragment",
                "reportPageShowEvent# photopagetype:" + photoPageType + ", scanPage2Source:" + currentScene
            )
            Statistics.onNlogStatEvent(
                "GUC_013",
                "Croptype", if (hasCropOperation) "Operation Crop" else "No operation crop",
                "photopagetype", photoPageType,
                "scanPage2source", if (bScanPage2Source2) currentScene else ""
            )
            if (submitted) {
                return
            }
            submitted = true
            val path = originImgUrl
            // Submits only when the original image file exists on disk and the crop overlay is
            // visible.
            if (path != null && File(path).exists() && binding.vCropRect.visibility == 0) {
                // Orientation 0 or 180 is reported as portrait and 90 or 270 as landscape. Other
                // values, or a non-search page, log nothing.
                if (ScanState.isSearch && OrientationHolder.deviceOrientation % 180 == 0) {
                    Statistics.onNlogStatEvent(
                        "CAMERA_SINGLE_SEARCH_CROP_ORTRAIT_SUBMIT",
                        StatisticsBase.statTypeKey, StatisticsBase.statTypeValue
                    )
                } else if ((ScanState.isSearch && OrientationHolder.deviceOrientation == 270) || (ScanState.isSearch && OrientationHolder.deviceOrientation == 90)) {
                    Statistics.onNlogStatEvent(
                        "CAMERA_SINGLE_SEARCH_CROP_LANDSCAPE_SUBMIT",
                        StatisticsBase.statTypeKey, StatisticsBase.statTypeValue
                    )
                }
                // Search type 1000 is the essay page, which also reports the stored essay type.
                if (searchType == 1000) {
                    Statistics.onNlogStatEvent(
                        "HF8_022",
                        "essaytype1",
                        AppPreferences.cropEssayType.toString()
                    )
                }
                viewModel.viewModelScope.launch {
                    viewModel.submitCrop(this@PhotoCropFragment)
                }
                // Returning here skips the failure event below, which is sent only when the submit
                // conditions fail.
                return
            }
            var str12 = "1"
            // Visibility 8 (gone) reports clickable "4". Any other non-submitting case reports
            // "1".
            if (binding.vCropRect.visibility == 8) {
                str12 = "4"
            }
            DeliverEvents.trackFirebaseWithDefaults("CROP_CONFIRM", bundleOf("clickable" to str12))
        }
    }

    /**
     * Clears the static crop view holder and frees the shared cached bitmap, then undoes the
     * window flag set in onViewCreated and logs the page exit.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharedCropView = null
        // The shared bitmap is recycled and the store is emptied, so any later reader of
        // BitmapCache.cachedBitmap sees null. This.bitmap may still point at the recycled instance,
        // which is why setupPreview checks isRecycled.
        if (BitmapCache.cachedBitmap != null) {
            val bitmap = BitmapCache.cachedBitmap
            if (bitmap != null && !bitmap.isRecycled) {
                val bitmap2 = BitmapCache.cachedBitmap
                bitmap2?.recycle()
            }
        }
        BitmapCache.cachedBitmap = null
        val fragmentActivity = navigationActivity
        fragmentActivity?.window?.clearFlags(1024)
        Statistics.onNlogStatEvent("GUC_009", "picturetype", photoPageType)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Reads the arguments before initWork runs, because the image path, camera flag and search
     * type all decide how the image is loaded, shown and reported.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val activity = navigationActivity
        activity?.window?.setFlags(1024, 1024)
        if (!DeviceUtils.isTablet()) {
            val configuration = requireContext().resources.configuration
            val configurationStr = configuration.toString()
            // On phones the screen orientation is recorded as 2 whenever the current configuration
            // reports orientation 2 (landscape), and as 1 otherwise. Tablets always record 2.
            if ((configurationStr.contains("hwMultiwindow-magic") || configurationStr.contains("hw-magic-windows")) && configuration.orientation == 2 || resources.configuration.orientation == 2) {
                OrientationHolder.screenOrientation = 2
            } else {
                OrientationHolder.screenOrientation = 1
            }
        } else {
            OrientationHolder.screenOrientation = 2
        }
        val mainActivity = ActivityTracker.getMainActivity() ?: ActivityTracker.getResumedActivity()
        // Without a main or resumed activity the notch offset falls back to 0.
        notchOffset = if (mainActivity != null) NotchScreenUtils.getNotchOffset(mainActivity) else 0
        val arguments = requireArguments()
        val cropArgs: PhotoCropFragmentArgs = DeviceIdProvider.parseBundleArgs(arguments)
        val bundle2: Bundle = cropArgs.bundle
        val obj = bundle2.getParcelable<Parcelable>("CAMERA_WH")
        val cameraWH: CameraWH? = if (obj is CameraWH) obj else null
        if (cameraWH != null) {
            // Half the difference between the surface and the visible camera view, negated. For
            // example, a surface height of 2400 and a view height of 2000 give -200.
            surfaceOffsetY = -(cameraWH.surfaceHeight - cameraWH.cameraViewHeight) / 2
            surfaceOffsetX = -(cameraWH.surfaceWidth - cameraWH.cameraViewWidth) / 2
            guideLineRect = cameraWH.guideLineRect
        }
        bundle2.getBoolean("INPUT_GET_IS_EQUAL_RATIO", false)
        val obj2 = bundle2.getSerializable("INPUT_CAMERA_PIC_FILE_PATH")
        picFilePath = if (obj2 is CameraPicFilePath) obj2 else null
        // originImgUrl is null when no file-path argument was passed, and the confirm path then
        // never submits.
        originImgUrl = if (picFilePath != null) picFilePath!!.originImgUrl else null
        bundle2.getInt("INPUT_GET_IMAGE_WIDTH", ImageQualityConfig.photoWidth)
        // Image quality defaults to 70 here, overriding the field's initial 80.
        mImageQuality = bundle2.getInt("INPUT_GET_IMAGE_QUAILITY", 70)
        isPicCamera = bundle2.getBoolean("INPUT_PIC_CAMERA", true)
        // A missing degree argument is stored as -1.
        mInputDegree = Integer.valueOf(bundle2.getInt("INPUT_GET_DEGREE", -1))
        val intRange = IntRange(1, 179)
        mInputDegree?.let { intRange.contains(it) }
        bundle2.getBoolean("INPUT_NEED_TIP", true)
        showCropButton = bundle2.getBoolean("show_photo_crop_btn", true)
        bundle2.getBoolean("INPUT_NO_NEED_CROP", false)
        searchType = bundle2.getInt("INPUT_SEARCH_TYPE", 205)
        // Any non-zero search type, including the default 205, marks the scan state as a search.
        ScanState.isSearch = searchType != 0
        isRecrop = bundle2.getBoolean("INPUT_RECROP", false)
        System.currentTimeMillis()
        fromWhichCamera = bundle2.getInt("FROM_WHICH_CAMERA", 0)

        if (DeviceUtils.isTablet()) {
            val layoutParams = binding.commonPhotoLlBigPic.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(2)
            binding.commonPhotoLlBigPic.layoutParams = layoutParams
        }
        binding.commonPhotoCropButtons.let {
            it.applyInsets { bottom -> it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottom) }
        }
        // The overlay starts invisible (4) and initDefaultRect shows it.
        binding.vCropRect.visibility = 4
        binding.ivPortraitPreview.isEnabled = false
        binding.ivPortraitPreview.setDoubleClickDisable(false)
        binding.ivPortraitPreview.setIsZoomDisabled(true)
        binding.ivPortraitPreview.cutRect = binding.vCropRect
        binding.vCropRect.setOnCropListener(PhotoCropCallbackImpl(this))
        binding.commonPhotoTvOk.setOnClickListener(this)
        // Confirm and rotate stay disabled until other code enables them.
        binding.commonPhotoTvOk.isEnabled = false
        // Dims the button while it is pressed. Returning false lets the normal click handling
        // still run.
        binding.commonPhotoTvOk.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.7f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
        binding.commonRephotographText.setOnClickListener(this)
        // A re-crop hides the rephotograph option (8), and hiding the crop buttons makes it
        // invisible (4) either way.
        binding.commonRephotographText.visibility = if (isRecrop) 8 else 0
        if (!showCropButton) {
            binding.commonRephotographText.visibility = 4
            binding.commonPhotoCropRotateRight.visibility = 4
        }
        binding.commonPhotoCropRotateRight.setOnClickListener(this)
        binding.commonPhotoTvOk.setRotate(0f)
        binding.commonPhotoCropRotateRight.setRotate(0f)
        binding.commonRephotographText.setRotate(0f)
        binding.commonPhotoTvOk.isEnabled = false
        binding.commonPhotoCropRotateRight.isEnabled = false
        // Runs after all views are configured, because showCropImage may run at once and needs the
        // preview and crop view ready.
        initWork()
        val strPhotoCropSourcePage = isAllowedScene("GUC_007")
        Log.e(
            "PhotoCropFragment",
            "reportPageShowEvent# fromTypeName:" + photoPageType + ", scanPage2Source:" + currentScene + ", isNeedReportSource:" + strPhotoCropSourcePage
        )
        Statistics.onNlogStatEvent("GUC_007", "photopagetype", photoPageType, "scanPage2source", if (strPhotoCropSourcePage) currentScene else "")
        DeliverEvents.trackFirebaseWithDefaults("CONFIRM_PAGE_INITIALIZED")
        val fCropButtonClick = viewModel
        // Request again only when the configured interval (in seconds) has passed
        val interval = AppPreferences.cropConfigInterval
        // An interval of -1 turns the config request off. Otherwise, with an interval of 600 the
        // request repeats at most once every 600000 ms.
        if (interval != -1) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - HistoryViewModel.lastRequestTime > interval * 1000) {
                // The shared timestamp is updated before the request starts, so another fragment
                // created meanwhile does not request again.
                HistoryViewModel.lastRequestTime = currentTimeMillis
                fCropButtonClick.viewModelScope.launch(Dispatchers.IO) {
                    fCropButtonClick.requestCropConfig()
                }
            }
        }
    }

    companion object {
        @JvmField
        var sharedCropView: CropViewHolder? = null
        @JvmField
        val SCREEN_HEIGHT = DensityUtil.getDisplayMetrics().heightPixels
        @JvmField
        val DIALOG_WIDTH = DensityUtil.getDisplayMetrics().widthPixels
        @JvmField
        val DIALOG_HEIGHT = SCREEN_HEIGHT - DensityUtil.dp2px(115.0f)
        @JvmField
        val MINIMUM_CROP_SIZE = DensityUtil.dp2px(200.0f)
        @JvmField
        val CROP_PADDING = DensityUtil.dp2px(16.0f)
    }
}
