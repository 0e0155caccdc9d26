/*
 * Runs the shared camera page used for photo search: it opens and stops the camera view, follows
 * the device orientation to turn controls and tips, switches the capture mode from tabs, swipes or
 * the parent's view model, and sends a taken or picked picture to the crop screen through
 * startCropActivity. The lifecycle drives it. onViewCreated wires the views and sets the first
 * mode, while onResume and unhiding call onVisible, which asks for permission and redraws. onPause
 * and hiding call pauseCamera. State such as searchType, cameraMode, cameraOpened and cameraState
 * is shared across these paths, and subclasses supply the tabs, events, extra views, crop launch
 * and camera source.
 */
package app.camera

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import common.Callback
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.analytics.DeliverEvents
import app.AppContext
import app.camerakit.CamelConfig
import app.camerakit.CameraListener
import app.camerakit.DeviceMoveCallback
import app.camerakit.FocusListener
import app.camerakit.PreviewListener
import app.camerakit.StatisticsCallback
import app.camerakit.TakePictureListener
import app.camerakit.TouchMoveListener
import app.cameracore.BlackScreenDetector
import app.camera3.CameraDebugInfo
import app.config.AppPreferences
import app.core.ServiceLocator
import util.DensityUtil
import com.blankj.utilcode.util.DeviceUtils
import app.fragment.base.LazyBottomPaddingFragment
import app.fragment.base.ObservableViewModel
import app.home.HomeViewModel
import photo.BitmapDecoder
import app.orientation.OrientationHolder
import app.touch.ImageQualityConfig
import app.screen.ScreenUtils
import eventbinding.AppHelper
import com.gyf.immersionbar.ImmersionBar
import app.storage.KeyValueStore
import camera.CameraViewModel
import com.gardera.quizai.views.CameraModeData
import com.gardera.quizai.views.OcrResultCallback
import camera.CameraConfig
import com.baidu.homework.common.statistics.StatisticsBase
import com.google.gson.Gson
import com.gardera.quizai.R
import com.gardera.quizai.data.preference.MMKVOwner
import com.gardera.quizai.databinding.FragmentCameraBinding
import com.gardera.quizai.lib_homework.perference.CommonPreference
import com.gardera.quizai.lib_homework.perference.SearchPreference
import com.gardera.quizai.ui.camera.model.CameraPicFilePath
import com.gardera.quizai.ui.camera.model.CameraWH
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import com.gardera.quizai.utils.ResPosUtils
import com.gardera.quizai.views.GradeSelector
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.tencent.mars.xlog.Log
import com.tencent.mmkv.MMKV
import com.syronix.camel.ZybCameraView
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.statics.CameraStatistic
import com.dradenor.camera.util.CameraStatisticUtil
import com.dradenor.camera.util.PhotoFileUtils
import com.dradenor.camera.util.RotateViewAnimUtils
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.PermissionCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Calendar

/**
 * Subclasses must supply cameraSource, initTabs, initCameraViews, initEvents, reportOpenFrom and
 * startCropActivity. setupCamera registers this object with the camera view as its focus, picture,
 * camera, preview, device-move, touch-move and statistics listener, so those callbacks arrive here
 * only after permission has been granted.
 */
abstract class BaseCameraFragment2 : LazyBottomPaddingFragment<FragmentCameraBinding>(), FocusListener,
    TakePictureListener, CameraListener, PreviewListener, DeviceMoveCallback, TouchMoveListener,
    StatisticsCallback, MMKVOwner {

    /**
     * setupCamera replaces this each time it runs with permission while the fragment is added. It
     * first removes the previous instance from the view lifecycle and destroys it, so only one
     * manager observes the lifecycle.
     */
    var scanCodeManager: ScanCodeDataManager? = null

    /**
     * startFlashAnimation inflates this once and reuses the same drawable on every later call.
     */
    var flashAnimation: AnimationDrawable? = null

    /**
     * Holds the counter-rotation in degrees (0, 90, 180 or 270) that renderUI derives from the
     * device and display orientation. refreshRotation reapplies it without recomputing it.
     */
    var uiRotation = 0
    /**
     * Created in onViewCreated, enabled in each onVisible and disabled in onStop.
     */
    var orientationListener: CameraOrientationListener? = null
    var isTakingPicture = false
    var takePictureCount = 0

    /**
     * 开始拍照的时间戳
     */
    @JvmField
    var captureStartTime: Long = 0

    /**
     * Holds the device orientation snapped to a multiple of 90 by updateOrientation.
     * onPictureTaken passes it to the crop screen as INPUT_GET_DEGREE.
     */
    var captureDegree: Int = 0

    /**
     * pauseCamera sets this to true only when a view exists, and onVisible clears it.
     */
    var isPaused = false

    /**
     * While true, updateFlashIcon plays the flash animation instead of showing the on or off icon.
     */
    var flashAnimating = false

    /**
     * Set by setModeType when the new mode differs from the current cameraMode, and by onTouchMove
     * when a swipe moves to another mode.
     */
    var modeChanged = false

    /** When the camera mode was last changed from outside the page. */
    var lastSearchTypeChangeTime = 0L

    /**
     * Holds the mode that is active now, which can differ from searchType. onTouchMove changes
     * only cameraMode, and onViewCreated first picks it from modes before setModeType(searchType)
     * overwrites it.
     */
    @JvmField
    var cameraMode = 0
    /**
     * Holds the mode ids in tab order; getNextMode steps through this array for swipes.
     */
    var modes: IntArray? = null

    /** 是否正在申请拍照权限 */
    var permissionRequested = false

    /** 相机已经开启 */
    var cameraOpened = false

    /** 相机开启时刻 */
    var cameraOpenTime: Long = 0L

    @JvmField
    var lastEventTime: Long = 0L

    /** 本秒Preview帧计数（用于采样率监控） */
    var previewFpsCount: Int = 0

    /** 上一次采样窗口开始时间（elapsedRealtime） */
    var fpsWindowStart: Long = 0L

    var isFocusing = false

    /**
     * Kept for analytics only. rotateViews reads the activity's current multi-window state
     * directly instead.
     */
    var inMultiWindowMode = false

    /**
     * Latches after the first mode switch of a swipe so one gesture changes the mode at most once.
     * A touch move with direction 4 clears it.
     */
    var touchMoveHandled = false

    /**
     * Sent to the crop screen as INPUT_TAKE_PICTURE_TIME.
     */
    var takePictureTime = 0L

    var focusState = 0

    /**
     * Assigned in onViewCreated. Before that it is null, and onConfigurationChanged and
     * onViewCreated dereference it with !!, so they rely on this order.
     */
    var hostActivity: FragmentActivity? = null

    /**
     * Cached by getPhotoPath. Once it is non-empty, the same path is returned for the life of the
     * fragment.
     */
    private var photoPath: String? = null

    /**
     * setupCamera sets these to 1.2 times the longer and shorter screen sides and passes them to
     * CamelConfig as the minimum preview size.
     */
    var minPreviewWidth = 0
    var minPreviewHeight = 0
    var modeDataList: ArrayList<CameraModeData>? = null

    /** 上次更新拍照按钮图片时的模式类型，用于判断是否需要刷新图片 */
    var lastTakePicModeType: Int = 0

    var lastTakePictureTime = 0L

    /**
     * Mirrors the latest onHiddenChanged value. onVisible returns at once while it is true.
     */
    var hiddenState = false

    /**
     * onPictureTaken computes these as the full-screen size that matches the preview aspect ratio
     * and passes them to the crop screen inside CameraWH.
     */
    var measuredWidth = 0
    var measuredHeight = 0

    var focusAnimation: Animation? = null

    /**
     * While true, mode changes from tabs (onSearchModeChange) and from swipes (onTouchMove) are
     * ignored. onVisible sets it back to false.
     */
    var cameraFlag = false

    val layoutResId = R.layout.fragment_camera

    /**
     * Scoped to this fragment. LazyThreadSafetyMode.NONE means the first access must not race with
     * another thread, so it is reached from the main thread through cameraViewModel().
     */
    private val lazyCameraViewModel: CameraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CameraViewModel::class.java]
    }

    /**
     * Scoped to the parent fragment: under HomeFragment it is home's own view model, whose camera
     * mode home's directions set.
     */
    private val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireParentFragment throws when there is no parent fragment. setModeType writes to
        // this view model on every call, whatever cameraSource is, so every subclass must be
        // hosted inside a fragment.
        ViewModelProvider(requireParentFragment())[HomeViewModel::class.java]
    }

    private val hostViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity()
    }

    open val logTag: String = "BaseCameraFragment"

    /**
     * Holds the mode requested from outside the page: the initial mode, tab selection or the home
     * view model. 202 is the fallback when nothing else is known.
     */
    var searchType = 202

    /**
     * setModeType turns off the guide line's mask and new-line style for these modes; every other
     * mode gets both.
     */
    val maskModes = arrayListOf(212, 217, 1000, -2003, -2002, -2004, -2001)

    /**
     * A single shared instance, so showAskTips can cancel a pending hide with removeCallbacks
     * before posting a new one.
     */
    val toastHideTask = Runnable {
        binding.cameraSingleManyToast.visibility = View.GONE
    }

    /**
     * Remembers the hide task last posted by showToast so the next toast can cancel it; each new
     * toast then stays for the full 4 seconds.
     */
    private var cameraToastHideTask: Runnable? = null

    /**
     * Holds -1 until updateOrientation accepts a first reading; after that it is always a multiple
     * of 90 in the range 0 to 270.
     */
    var deviceOrientation = -1

    /**
     * onViewCreated resets this to 80 dp and sizes the focus image with it.
     */
    var focusSize = DensityUtil.dp2px(100.0f)

    @JvmField
    val photoId = PhotoId.ASK

    /**
     * Set at construction and again on every onVisible. onVisible compares it against a 20-minute
     * gap to restore the default mode.
     */
    var lastVisibleTime = System.currentTimeMillis()

    /** 相册入口 */
    val galleryEnabled = true

    /** 相机API版本 */
    var cameraApiVersion: String = ""

    /**
     * Moves through these values in the shown code: -1 before the view exists, 0 after
     * onViewCreated, 1 once setupCamera or a fold-screen restart runs, 3 when a picture arrives in
     * onPictureTaken, and 4 after the crop screen is started or the camera is paused while still
     * in state 3.
     */
    @JvmField
    var cameraState = -1

    /** 单线程协程调度器，页面销毁时关闭 */
    val singleThreadDispatcher = newSingleThreadContext("SingleThread-" + System.currentTimeMillis())

    /**
     * Runs on singleThreadDispatcher. onDestroy closes the dispatcher and then cancels this scope
     * inside one runCatching, so any exception from either call is swallowed there.
     */
    val singleThreadScope = CoroutineScope(singleThreadDispatcher)

    val application: Application = AppContext.application

    /**
     * Read once at construction; setupCamera refreshes it, and onViewCreated and showAskTips
     * branch on it.
     */
    var hasCameraPermission = PermissionCheck.hasPermissions(application, Manifest.permission.CAMERA)

    /**
     * The first setModeType reports its open source as "launch" and clears this flag; every later
     * call reports "tab".
     */
    var isLaunch = true

    var checkCount = 5

    var isLevelGuideShown = true

    /** The phone is held level (or upright), from the sensor readings. */
    @JvmField
    var levelOk = false

    /** The level guide is faded out; the next tilted reading fades it in. */
    @JvmField
    var levelGuideHidden = true

    var isFirstVisible = true

    /**
     * Publishes the current deviceOrientation and reapplies the stored uiRotation with tips shown.
     * Unlike renderUI, it does not recompute the rotation from the display.
     */
    fun refreshRotation() {
        OrientationHolder.deviceOrientation = deviceOrientation
        rotateViews(uiRotation)
        applyRotation(uiRotation, true, false)
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    open fun onCameraPrepared() {}

    /**
     * Does nothing when the fragment has no view, because binding is then unavailable. Besides
     * stopping the camera, it hides the camera view through both alpha and visibility and clears
     * cameraOpened, so the next setupCamera restarts the camera and makes the view visible again.
     */
    fun pauseCamera() {
        Log.d("BaseCameraFragment", "activity on pause  view != null ->" + (view != null))
        if (view != null) {
            stopCamera()
            binding.zybCameraView.alpha = 0.0f
            binding.zybCameraView.visibility = View.GONE
            cameraOpened = false
            // A capture still in state 3 is marked as finished, so a later resume does not treat
            // it as pending.
            if (cameraState == 3) {
                cameraState = 4
            }
            isPaused = true
        }
    }

    /**
     * Snaps a raw angle in degrees to the nearest quarter turn, with a 60-degree dead band against
     * jitter around the boundaries. A value of -1 means no reading and is ignored.
     */
    fun updateOrientation(relativeAngle: Int) {
        if (relativeAngle == -1) {
            return
        }
        val diff = Math.abs(relativeAngle - deviceOrientation)
        // The difference is measured along the shorter arc. With deviceOrientation 0, an angle of
        // 350 gives a diff of 10 and is ignored, and 300 gives exactly 60 and is also ignored. An
        // angle of 290 gives 70 and is accepted. Any angle is accepted while deviceOrientation is
        // still -1.
        if ((if (diff > 180) 360 - diff else diff) > 60 || deviceOrientation == -1) {
            // Rounds to the nearest multiple of 90 and wraps 360 to 0. For example, 290 becomes
            // (335 / 90) * 90 = 270, and 320 becomes 360 % 360 = 0.
            val currentCaptureDegree = (relativeAngle + 45) / 90 * 90 % 360
            captureDegree = currentCaptureDegree
            // captureDegree is refreshed on every accepted reading, but the UI is redrawn only
            // when the snapped value actually changes.
            if (currentCaptureDegree != deviceOrientation) {
                deviceOrientation = currentCaptureDegree
                OrientationHolder.deviceOrientation = currentCaptureDegree
                renderUI()
            }
        }
    }

    /**
     * 拍完照片，准备去裁切的时候
     */
    fun onPictureTaken() {
        // The capture duration is measured from captureStartTime, which is then reset to 0 so the
        // next capture starts fresh. The same value is logged twice and also stored on
        // BitmapDecoder.
        val cost = System.currentTimeMillis() - captureStartTime
        captureStartTime = 0L
        Log.e(logTag, "picture cost: $cost")
        // 拍照耗时统计
        DeliverEvents.logNlogStatEvent("PICTURE_TAKEN_SUCC", "cost", cost.toString(), "captureMode", "")
        BitmapDecoder.captureCost = cost
        val jo = JSONObject()
        jo.put("cost", cost)
        DeliverEvents.sendJsonToNlog("CAPTURE_DOT", jo)
        BaseCameraFragment.timeTrace.step("onPictureTaken")
        cameraState = 3
        Log.e("BaseCameraFragment", "goCropActivity")
        // Starts from the platform screen size. A "displaySize" debug entry of the form width X
        // height overrides each side only when that side parses to a positive number, so
        // "1080X2400" gives 1080 by 2400.
        val size = ScreenUtils.getScreenSize(ServiceLocator.getAppContext())
        val debugInfo = CameraDebugInfo.instance
        // The debug map is read under its own lock because other threads write camera debug values
        // into it.
        val screenStr = synchronized(debugInfo.lock) {
            debugInfo.values["displaySize"] ?: ""
        }
        val screenArr = screenStr.split("X")
        var screenW = size.x
        var screenH = size.y
        if (screenArr.size == 2) {
            val w = runCatching { screenArr[0].toInt() }.getOrDefault(0)
            val h = runCatching { screenArr[1].toInt() }.getOrDefault(0)
            if (w > 0) {
                screenW = w
            }
            if (h > 0) {
                screenH = h
            }
        }
        val fullSize = binding.zybCameraView.previewSize
        // fullRatio is the preview height divided by its width. For a 1920 by 1080 preview it is
        // 0.5625.
        val fullRatio = fullSize.height * 1.0f / fullSize.width
        // When the screen's short-to-long ratio is within 0.001 of the preview ratio, the screen
        // size is used as it is. Otherwise one side is stretched so the preview aspect ratio
        // covers the whole screen.
        if (Math.abs(Math.min(screenW, screenH) * 1.0f / Math.max(screenW, screenH) - fullRatio) > 0.001f) {
            // 取不到真实高度时使用预览比例计算
            if (screenW <= screenH) {
                // Portrait example: a 1080 by 2400 screen with ratio 0.5625 gives scaled = 1350.
                // Since 1080 < 1350, the height stays 2400 and the width becomes 1350, wider than
                // the screen.
                val scaled = screenH * fullRatio
                if (screenW < scaled) {
                    measuredHeight = screenH
                    measuredWidth = (scaled + 0.5).toInt()
                } else {
                    measuredWidth = screenW
                    measuredHeight = (screenW / fullRatio + 0.5).toInt()
                }
            } else {
                // Landscape case, the same rule with the sides swapped: the longer width is
                // multiplied by the ratio to get the height it needs.
                val scaled = screenW * fullRatio
                if (screenH < scaled) {
                    measuredWidth = screenW
                    measuredHeight = (scaled + 0.5).toInt()
                } else {
                    measuredHeight = screenH
                    measuredWidth = (screenH / fullRatio + 0.5).toInt()
                }
            }
        } else {
            measuredWidth = screenW
            measuredHeight = screenH
        }
        // The blur threshold comes from stored preferences and is passed on so the crop screen can
        // judge the picture.
        val blurThreshold = KeyValueStore.getInt(CommonPreference.PHOTO_BLUR)
        // Carries every parameter the crop screen reads for a camera capture. The receiver is the
        // subclass's startCropActivity.
        val input = Bundle()
        input.putSerializable(
            "INPUT_CAMERA_PIC_FILE_PATH",
            CameraPicFilePath(getPhotoPath(), null, false, false, 2)
        )
        input.putInt("INPUT_GET_BLUR_MIN", blurThreshold)
        input.putInt("INPUT_GET_IMAGE_WIDTH", ImageQualityConfig.photoWidth)
        input.putInt("INPUT_GET_IMAGE_QUAILITY", ImageQualityConfig.photoQuality)
        input.putBoolean("INPUT_GET_IS_EQUAL_RATIO", false)
        input.putBoolean("INPUT_PIC_CAMERA", true)
        input.putInt("INPUT_GET_DEGREE", captureDegree)
        input.putBoolean("INPUT_NEED_TIP", false)
        input.putInt("INPUT_SEARCH_TYPE", searchType)
        input.putFloat("INPUT_CROP_RATIO", Float.MAX_VALUE)
        input.putBoolean("INPUT_COLLEGE_SINGLE_SEARCH", false)
        input.putInt("INPUT_SEARCH_TAG", 0)
        // INPUT_SEARCH_TYPE was already put with searchType above. This later put replaces it, so
        // the crop screen receives cameraMode.
        input.putInt("INPUT_SEARCH_TYPE", cameraMode)
        input.putBoolean("INPUT_NO_NEED_CROP", false)
        input.putString("INPUT_CROP_FROM", "CAMERA_TAKEN_FROM_PICTURE_TAKEN")
        input.putLong("INPUT_TAKE_PICTURE_TIME", takePictureTime)
        input.putInt("FROM_WHICH_CAMERA", cameraSource)
        // Bundles the camera view's on-screen size, the computed full-preview size and the guide
        // rectangle into one object.
        val cameraWH = CameraWH(
            binding.zybCameraView.width,
            binding.zybCameraView.height,
            measuredWidth,
            measuredHeight,
            binding.cameraActivityGuideLineView.guideRect
        )
        input.putParcelable("CAMERA_WH", cameraWH)
        Log.i(
            "BaseCameraFragment",
            "displaySize :$screenStr" +
                    ",cameraWidth :${binding.zybCameraView.width}-${binding.zybCameraView.height}" +
                    ",preivew :${binding.zybCameraView.previewSize.width},${binding.zybCameraView.previewSize.height}" +
                    ",mMeasuredWidth :$measuredWidth,mMeasuredHeight :$measuredHeight" +
                    ", screenW :${size.x},scrrnH:${size.y}"
        )
        Log.i("BaseCameraFragment-PreviewFame", "goCropActivity handle capture image")
        // Starts preparing the photo before the crop screen is launched, as the gallery path also
        // does.
        ServiceLocator.aiThreadInitializer.preparePhoto(getPhotoPath())
        // 将数据传递给裁切页
        startCropActivity(input)
        CameraStatistic.CROP_FROM = "1"
        // Only state 3 is advanced, so any other state that startCropActivity may have set is left
        // untouched.
        if (cameraState == 3) {
            cameraState = 4
        }
    }

    /**
     * Entry point for mode changes from the tab container and the home view model. A type equal to
     * the current searchType, or any call while cameraFlag is set, changes nothing.
     */
    fun onSearchModeChange(type: Int) {
        Log.d("BaseCameraFragment", "=========onSearchModeChange")
        android.util.Log.e(
            "BaseCameraFragment",
            "handleSearchTypeChange: cameraFlag->" + cameraFlag + "  currentSearchType->" + cameraMode + "  "
        )
        if (!cameraFlag && searchType != type) {
            // searchType is assigned before setModeType so that getPhotoPageType, called inside
            // setModeType, reports the new mode. It also stops the home view model's observer from
            // calling back here again.
            searchType = type
            setModeType(type)
            val cameraTabs = binding.cameraTypeContainer
            val modeIndex = AppHelper.indexOfMode(searchType, modeDataList)
            // Tab selection is posted to the tab view's queue rather than applied inside this
            // call.
            cameraTabs.post {
                cameraTabs.selectTab(modeIndex, cameraTabs)
            }
            updateTakePicButtonImage(searchType)
            refreshRotation()
            ServiceLocator.aiThreadInitializer.initCropThread()
        }
        if (!TextUtils.isEmpty("")) {
            reportOpenFrom("")
        }
    }

    /**
     * Swipe handler. Direction 1 moves one mode forward in modes and direction 2 one mode back; at
     * either end the mode stays the same. Direction 3 is ignored, and direction 4 ends the gesture
     * by clearing the latch. Only cameraMode changes; searchType, the tabs and the guide line are
     * not updated here.
     */
    fun onTouchMove(direction: Int) {
        if (direction == 3) {
            return
        }
        if (cameraFlag) {
            return
        }
        Log.d("BaseCameraFragment", "onTouchMove=========direction ->$direction")
        if (!touchMoveHandled) {
            var nextMode = cameraMode
            if (direction == 1) {
                nextMode = getNextMode(1)
            } else if (direction == 2) {
                nextMode = getNextMode(-1)
            }
            if (nextMode != cameraMode) {
                cameraMode = nextMode
                modeChanged = true
                touchMoveHandled = true
            }
        }
        if (direction == 4) {
            touchMoveHandled = false
        }
    }

    /**
     * Runs on resume, on unhiding and after a configuration change. When the fragment is embedded
     * (cameraSource 0), it does nothing unless the parent HomeFragment's current tab is this
     * fragment, so a camera on a hidden tab stays idle.
     */
    open fun onVisible() {
        if (hiddenState) {
            Log.i("BaseCameraFragment", "onVisible isHidden return")
            return
        }
        if (cameraSource == 0) {
            val parent = parentFragment
            val homeFragment = if (parent is HomeFragment) parent else null
            val currentFragment = homeFragment?.currentTabFragment
            if (currentFragment != this) {
                Log.i(
                    "BaseCameraFragment",
                    "onVisible currentFragment is HomeFragment ,curFragment != this,curFragment :" + currentFragment
                )
                return
            }
        }
        val cameraTabs = binding.cameraTypeContainer
        val modeIndex = AppHelper.indexOfMode(searchType, modeDataList)
        cameraTabs.post {
            cameraTabs.selectTab(modeIndex, cameraTabs)
        }
        binding.cameraTranslateToLanguage.text = LanguageBottomSheetDialog.currentTranslateToLanguage
        // 初始化计时
        CameraStatistic.getInstance().setAskCameraClickTime(System.currentTimeMillis())
        isPaused = false
        checkCount = 10
        // Permission is requested at most once until permissionRequested is cleared again, which
        // happens in setupCamera and on tab clicks while cameraFlag is false. Android 13 (API 33)
        // and later also ask for notification permission in the same request.
        if (!permissionRequested) {
            permissionRequested = true
            var permissions = arrayOf(Manifest.permission.CAMERA)
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
            }
            val hasPermission = PermissionCheck.hasPermissions(requireContext(), permissions)
            if (!hasPermission) {
                if (!AppPreferences.hadDefinedCameraPermission) {
                    DeliverEvents.logNlogEvent("CAMERA_PERMISSION_SHOWED")
                }
            }
            // Either granted or not-granted is logged every time the check runs; the "shown" event
            // is logged only while no camera permission has ever been stored.
            if (hasPermission) {
                DeliverEvents.logNlogEvent("HAD_CAMERA_PERMISSION")
            } else {
                DeliverEvents.logNlogEvent("NO_CAMERA_PERMISSION")
            }
            val activity = hostActivity
            val grantedListener = CameraPermissionHandler(this, hasPermission, 0)
            val deniedListener = CameraPermissionHandler(this, hasPermission, 1)
            // With no host activity nothing is requested, even though permissionRequested is
            // already set to true.
            if (activity != null && permissions.isNotEmpty()) {
                if (PermissionCheck.hasPermissions(activity, permissions)) {
                    grantedListener()
                } else {
                    PermissionCheck.checkPermission(
                        activity,
                        { grantedListener() },
                        { deniedListener() },
                        *permissions
                    )
                }
            }
        }
        // Forcing a reading of 0 before enabling the listener puts the orientation into a known
        // state before real sensor values arrive.
        orientationListener?.onOrientationChanged(0)
        orientationListener?.enable()
        renderUI()
        // 超过20分钟未进入，恢复默认拍照模式
        if (System.currentTimeMillis() - lastVisibleTime >= 1200000L) {
            setModeType(202)
        }
        lastVisibleTime = System.currentTimeMillis()
        showAskTips(0, false)
        cameraFlag = false
        // The H8B_012 event is sent only for modes 202 and 203, with snapMode "1" for 202 and "0"
        // for 203.
        val mode = cameraMode
        if (mode == 202 || mode == 203) {
            Statistics.onNlogStatEvent(
                "H8B_012",
                "entrytag",
                "0",
                "snapMode",
                (if (mode == 202) 1 else 0).toString()
            )
        }
        // The daily chat counters are reset whenever the stored day of year differs from today's,
        // and then today's value is stored.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        Log.i(
            "ResPosUtils",
            "checkShowChatCountLimitDialog currentDay " + currentDay + ", ResPosUtils.lastDay :" + ResPosUtils.lastDay
        )
        if (ResPosUtils.lastDay != currentDay) {
            Log.i("ResPosUtils", "checkShowChatCountLimitDialog reset chatCount")
            ResPosUtils.chatCount = 0
            ResPosUtils.hasClickChatCountLimitDialog = 0
        }
        ResPosUtils.lastDay = currentDay
        // The branches below only write log lines; no dialog is shown from this method.
        if (ResPosUtils.hasClickChatCountLimitDialog == 1) {
            Log.i("ResPosUtils", "hasClickChatCountLimitDialog return ")
        } else {
            val limitFirst = ResPosUtils.chatCountLimitFirst
            if (limitFirst < 0) {
                Log.i("ResPosUtils", "has not get server data count,return ")
            } else {
                Log.i(
                    "ResPosUtils",
                    "checkShowChatCountLimitDialog count :" + ResPosUtils.currentChatCount +
                            ",chatCountLimitFirst :" + limitFirst +
                            ",chatCountLimitSecond :" + ResPosUtils.chatCountLimitSecond
                )
                if (AppPreferences.isInitialized) {
                    Log.d("ResPosUtils", "getEnableResPosDialog# auditSwitch=true")
                } else if (!ResPosUtils.isOtherDialogShowing) {
                    Log.e("ResPosUtils", "getEnableConfig# typeStr=chatLimit, posConfig=" + Any())
                    Log.e("ResPosUtils", "getEnableConfig# deny, no data")
                } else {
                    Log.d("ResPosUtils", "getEnableResPosDialog# other dialog show")
                }
                Log.i("ResPosUtils", "checkShowChatCountLimitDialog resPosDialog :null ")
            }
        }
    }

    /**
     * Camera 界面的各类控件UI需要根据摄像机方向做调整，这里做统一的调整
     */
    fun renderUI() {
        // Adds the display rotation (0 to 3 quarter turns times 90) to deviceOrientation and
        // inverts the result to counter-rotate the controls. For example, deviceOrientation 90 on
        // a display with rotation 0 gives a result of 90 and uiRotation 270. Mode 216 ignores the
        // display rotation.
        try {
            val rotation = if (cameraMode != 216) {
                hostActivity?.windowManager?.defaultDisplay?.rotation ?: 0
            } else {
                0
            }
            val degrees = rotation * 90
            Log.v("BaseCameraFragment", "renderUI is called, degrees=$degrees")
            val result = (deviceOrientation + degrees) % 360
            Log.v("BaseCameraFragment", "renderUI is called, relative_orientation=$result")
            val rotate = (360 - result) % 360
            uiRotation = rotate
            // In mode 216 a sideways rotation is not kept: for the results that reach this branch,
            // uiRotation falls back to 0 or 180.
            if (cameraMode == 216 && (rotate == 270 || rotate == 90)) {
                if (result == 180) {
                    uiRotation = 180
                } else {
                    uiRotation = 0
                }
            }
        } catch (e: Exception) {
        }
        rotateViews(uiRotation)
        // Tips are shown again only in mode 216; other modes only rotate the views.
        applyRotation(uiRotation, cameraMode == 216, false)
    }

    fun updateFlashIcon() {
        if (flashAnimating) {
            startFlashAnimation()
            return
        }
        // Flash mode 0 shows the closed-flash icon; any other value shows the open icon.
        val flashMode = binding.zybCameraView.flashMode
        if (binding.flash2 != null) {
            binding.flash2.setImageResource(if (flashMode == 0) R.drawable.icon_header_close_flash else R.drawable.icon_header_open_flash)
        }
    }

    /**
     * Only the flash and gallery buttons turn here. In multi-window mode they stay upright,
     * whatever the rotation.
     */
    fun rotateViews(rotation: Int) {
        val activity = hostActivity
        val degree = if (activity != null && activity.isInMultiWindowMode) 0 else rotation
        RotateViewAnimUtils.setRotation(binding.flash2, degree.toFloat())
        RotateViewAnimUtils.setRotation(binding.gallery, degree.toFloat())
    }

    fun logEvent(eventName: String, vararg params: String) {
        reportAnalytics(eventName, *params)
    }

    /**
     * Appends the camera API version, a snapshot of all debug values taken under their lock, the
     * phone brand, the current preview frame count and the multi-window flag to the caller's key
     * and value pairs.
     */
    fun reportAnalytics(eventName: String, vararg params: String) {
        val debugInfo = CameraDebugInfo.instance
        val stateInfo = synchronized(debugInfo.lock) {
            debugInfo.values.toString()
        }
        val merged = CameraStatisticUtil.mergeNLogParam(
            params,
            "cameraApiVersion", cameraApiVersion,
            "cameraState", stateInfo,
            "phoneBrand", Build.BRAND,
            "previewFps", "" + previewFpsCount,
            "isInMultiWindowMode", "" + inMultiWindowMode
        )
        DeliverEvents.logNlogStatEvent(eventName, *merged)
    }

    /**
     * Applies a mode everywhere it matters: the statistics event, the shutter image, cameraMode,
     * the home view model, the crop thread, the translate bar, the guide line style and the photo
     * output path. The GUC_045 event takes its page type from searchType, not from modeType.
     */
    open fun setModeType(modeType: Int) {
        Log.d("BaseCameraFragment", "setModeType# modeType:$modeType")
        Statistics.onNlogStatEvent(
            "GUC_045",
            "photopagetype", getPhotoPageType(),
            "picturefrom", if (cameraSource == 0) "0" else "1"
        )
        updateTakePicButtonImage(modeType)
        // Compared before cameraMode is overwritten; otherwise the check would always be false.
        modeChanged = modeType != cameraMode
        cameraMode = modeType
        // Publishing the mode reaches the observer set up in onViewCreated. That observer calls
        // onSearchModeChange only when the value differs from searchType, so a call made from
        // onSearchModeChange does not loop.
        homeViewModel.cameraActionType.value = modeType
        ServiceLocator.aiThreadInitializer.initCropThread()
        // Mode 205 shows the translate bar and reserves 48 dp above the bottom for it; every other
        // mode hides the bar and removes that margin.
        if (modeType == 205) {
            binding.cameraTranslateBar.visibility = View.VISIBLE
            binding.cameraActivityGuideLineView.setMarginTopView(null)
            binding.cameraActivityGuideLineView.setExtraMarginBottom(DensityUtil.dip2px(AppContext.application, 48f))
        } else {
            binding.cameraTranslateBar.visibility = View.GONE
            binding.cameraActivityGuideLineView.setMarginTopView(null)
            binding.cameraActivityGuideLineView.setExtraMarginBottom(0)
        }
        val guideLineView = binding.cameraActivityGuideLineView
        onGuideLineUpdated()
        guideLineView.setExtraMarginTop(0)
        binding.cameraActivityGuideLineView.invalidate()
        if (maskModes.contains(modeType)) {
            binding.cameraActivityGuideLineView.setNewLine(false)
            binding.cameraActivityGuideLineView.setShowMask(false)
            binding.cameraActivityGuideLineView.invalidate()
        } else {
            val newLineView = binding.cameraActivityGuideLineView
            newLineView.setNewLine(true)
            newLineView.invalidate()
            binding.cameraActivityGuideLineView.setShowMask(true)
            binding.cameraActivityGuideLineView.invalidate()
        }
        // The first call after construction reports "launch" and every later call reports "tab".
        reportOpenFrom(if (isLaunch) "launch" else "tab")
        isLaunch = false
        // 设置照片输出地址
        binding.zybCameraView.setPhotoPath(getPhotoPath())
        if (cameraMode == 1000) {
            Statistics.onNlogStatEvent("HF8_019")
        }
    }

    /**
     * The animation drawable is loaded once and then restarted on the flash button each time this
     * is called.
     */
    fun startFlashAnimation() {
        if (flashAnimation == null) {
            flashAnimation = resources.getDrawable(R.drawable.anim_flash) as AnimationDrawable
        }
        binding.flash2.setImageDrawable(flashAnimation)
        flashAnimation?.start()
    }

    /**
     * Shows one message in place of the mode tips and the ask tips. Any earlier pending hide is
     * cancelled, so the latest toast always stays for 4 seconds.
     */
    fun showToast(text: String?) {
        val cameraToast = binding.cameraToast
        cameraToast.text = text
        cameraToast.visibility = View.VISIBLE
        binding.cameraSingleManyToast.visibility = View.GONE
        binding.cameraFlAskTips.visibility = View.GONE
        cameraToastHideTask?.let { cameraToast.removeCallbacks(it) }
        val hideTask = Runnable { cameraToast.visibility = View.GONE }
        cameraToastHideTask = hideTask
        cameraToast.postDelayed(hideTask, 4000L)
    }

    /**
     * The params must come in key and value pairs; an odd count makes params[i + 1] go out of
     * range. The event is sent only when StatisticsBase.checkParams accepts the merged list, which
     * includes the phone brand.
     */
    fun nlogEvent(eventName: String?, vararg params: String) {
        val builder = StringBuilder("event")
        builder.append("->")
        builder.append(eventName)
        builder.append(",")
        for (i in params.indices step 2) {
            builder.append(params[i])
            builder.append("->")
            builder.append(params[i + 1])
            builder.append(",")
        }
        // Cuts off the trailing comma added after the last pair.
        Log.v("BaseCameraFragment", builder.substring(0, builder.length - 1))
        val merged = CameraStatisticUtil.mergeNLogParam(params, "phoneBrand", Build.BRAND)
        if (StatisticsBase.checkParams(*merged)) {
            Statistics.onNlogStatEvent(eventName.orEmpty(), *StatisticsBase.addStatType(*merged))
        }
    }

    /**
     * Clears the text but leaves the view visible, so it takes no space in the text only.
     */
    fun clearAskTips() {
        binding.cameraFlAskTips.text = ""
        binding.cameraFlAskTips.visibility = View.VISIBLE
    }

    /**
     * 根据入参控制拍照按钮图片的显示
     * @param modeType 当前模式类型
     */
    fun updateTakePicButtonImage(modeType: Int) {
        Log.e(
            "BaseCameraFragment",
            "updateTakePicButtonImage# modeType:$modeType, lastUpdateTakePicModeType:$lastTakePicModeType"
        )
        if (modeType == lastTakePicModeType) {
            // 模式相同，无需再刷新
            return
        }
        binding.cameraTypeContainer.takePicView?.setImageResource(R.drawable.icon_header_camera)
        lastTakePicModeType = modeType
    }

    /**
     * Called once camera permission is settled. Without permission it shows the no-permission view
     * and hides the guide line. With permission it wires every listener, sets a minimum preview
     * size and opens the camera unless it is already open. It also clears permissionRequested so
     * the next onVisible checks again.
     */
    open fun setupCamera() {
        val hasPermission = PermissionCheck.hasPermissions(application, Manifest.permission.CAMERA)
        hasCameraPermission = hasPermission
        permissionRequested = false
        if (!hasPermission) {
            binding.noPermissionWrapper.visibility = View.VISIBLE
            binding.cameraActivityGuideLineView.visibility = View.INVISIBLE
        } else {
            clearAskTips()
            binding.noPermissionWrapper.visibility = View.GONE
            val zybCameraView = binding.zybCameraView
            zybCameraView.setFacing(0)
            val cameraView = zybCameraView.cameraView
            cameraView.setForcePortraitCapture(true)
            zybCameraView.setFocusListener(this)
            zybCameraView.setTakePictureListener(this)
            zybCameraView.setCameraListener(this)
            zybCameraView.setPreviewListener(this)
            zybCameraView.setRestartPreviewAfterCapture(true)
            zybCameraView.setDeviceMoveCallback(this)
            zybCameraView.setPhotoPath(getPhotoPath())
            zybCameraView.setTouchMoveListener(this)
            zybCameraView.setStatisticsCallback(this)
            zybCameraView.setRadicalCaptureMode(true)
            cameraView.framesOnOwnThread = false
            // viewLifecycleOwner is only valid while the fragment is added and has a view, so the
            // scan manager is rebuilt only then.
            if (isAdded) {
                scanCodeManager?.let {
                    viewLifecycleOwner.lifecycle.removeObserver(it)
                    it.onDestroy(viewLifecycleOwner)
                }
                val manager = ScanCodeDataManager(requireActivity())
                scanCodeManager = manager
                val lifecycle = viewLifecycleOwner.lifecycle
                manager.reset()
                lifecycle.addObserver(manager)
                manager.observeResult { }
            }
            try {
                val context: Context = AppContext.application
                val metrics = DisplayMetrics()
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                if (windowManager != null) {
                    val display = windowManager.defaultDisplay
                    display?.getMetrics(metrics)
                }
                // A 1080 by 2400 screen gives a minimum preview of 2880 by 1296; the longer side
                // always goes into the width.
                minPreviewWidth = Math.round(Math.max(metrics.widthPixels, metrics.heightPixels) * 1.2f)
                minPreviewHeight = Math.round(Math.min(metrics.widthPixels, metrics.heightPixels) * 1.2f)
                Log.d(
                    "BaseCameraFragment",
                    "configcamera minWidth -> $minPreviewWidth,minHeight -> $minPreviewHeight"
                )
                if (minPreviewWidth > 0 && minPreviewHeight > 0) {
                    val config = CamelConfig()
                    config.quality = 80
                    config.minWidth = minPreviewWidth
                    config.minHeight = minPreviewHeight
                    binding.zybCameraView.setCamelConfig(config)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The camera is started only when it is not already open, so repeated calls do not
            // start it twice. cameraState is set to 1 in either case.
            if (!cameraOpened) {
                cameraOpenTime = System.currentTimeMillis()
                startCamera()
                binding.zybCameraView.alpha = 1.0f
                binding.zybCameraView.visibility = View.VISIBLE
                cameraOpened = true
                DeliverEvents.logNlogEvent("CAMERA_OPEN_START")
            }
            cameraState = 1
            binding.cameraActivityGuideLineView.visibility = View.VISIBLE
        }
        Log.i("BaseCameraFragment", "Info.selectGradeId :" + AppPreferences.selectGradeId)
        // The grade dialog check runs with or without camera permission, whenever no grade was
        // chosen and the dialog has not been shown yet.
        if (!AppPreferences.hasShowSelectGradeDialog && AppPreferences.selectGradeId == 0) {
            val activity = activity
            if (activity != null) {
                GradeSelector.showGradeDialog(activity, false, 0) {}
            }
        }
    }

    /**
     * Routed through cameraViewModel() so a subclass that overrides it also changes the view model
     * the base class uses.
     */
    override fun getViewModel(): ObservableViewModel {
        return cameraViewModel()
    }

    final override fun getLayoutId(): Int {
        return layoutResId
    }

    /**
     * Counts preview frames in one-second windows measured with elapsedRealtime. The count returns
     * to 0 as soon as a window has lasted 1000 ms, so reportAnalytics sends whatever the current
     * window has reached.
     */
    fun countPreviewFrame() {
        if (fpsWindowStart == 0L) {
            fpsWindowStart = SystemClock.elapsedRealtime()
        }
        previewFpsCount++
        if (SystemClock.elapsedRealtime() - fpsWindowStart >= 1000L) {
            previewFpsCount = 0
            fpsWindowStart = 0L
        }
    }

    /**
     * Cancels a pending preview timeout, unregisters the accelerometer, and unregisters the
     * magnetometer and gyroscope only when the gyro path is on, matching what startCamera
     * registered. It then stops the holder before the camera view itself.
     */
    fun stopCamera() {
        val zybCameraView = binding.zybCameraView
        val pendingTask = zybCameraView.previewTimeoutTask
        if (pendingTask != null) {
            zybCameraView.removeCallbacks(pendingTask)
            zybCameraView.previewTimeoutTask = null
        }
        zybCameraView.sensorsPaused = false
        val sensorHelper = zybCameraView.orientationSensor
        val sensorManager = sensorHelper.sensorManager
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorHelper, sensorHelper.accelerometer)
            if (sensorHelper.gyroEnabled) {
                sensorManager.unregisterListener(sensorHelper, sensorHelper.magnetometer)
                sensorManager.unregisterListener(sensorHelper, sensorHelper.gyroscope)
            }
        }
        val cameraView = zybCameraView.cameraView
        cameraView.holder.stop()
        cameraView.stop()
    }

    /**
     * Resets the event recorder's timings under its lock, then starts the preview holder, the
     * black-screen detector and the orientation sensors, but only with camera permission. Without
     * permission it only records the refusal.
     */
    fun startCamera() {
        val zybCameraView = binding.zybCameraView
        val startRecorder = zybCameraView.eventRecorder
        if (startRecorder != null) {
            synchronized(startRecorder) {
                startRecorder.log.i("onStartCameraEvent 111")
                startRecorder.startTime = SystemClock.elapsedRealtime()
                startRecorder.previewStartTime = 0L
                startRecorder.openStartTime = 0L
                startRecorder.openEndTime = 0L
                startRecorder.firstFrameTime = 0L
                startRecorder.captureTime = 0L
                startRecorder.log.i("onStartCameraEvent 222")
            }
        }
        if (PermissionCheck.hasPermissions(zybCameraView.context, Manifest.permission.CAMERA)) {
            zybCameraView.eventRecorder?.onPermissionResult(true)
            ZybCameraView.LOG.i("onResume:width=" + zybCameraView.width + ",height=" + zybCameraView.height)
            CameraDebugInfo.instance.putString("CAMERA_STATUS", "500.1")
            val cameraView = zybCameraView.cameraView
            cameraView.paused = false
            cameraView.holder.start()
            // 黑屏检测
            val detector = cameraView.blackScreenDetector
            // The detector's counters are zeroed on each start. Its thread and handler are created
            // only once and reused on later starts, and a timeout message is posted for 3000 ms
            // later.
            if (detector.enabled) {
                BlackScreenDetector.log.i("startDetect")
                detector.blackCount.set(0)
                detector.frameCount.set(0)
                if (detector.thread == null) {
                    val thread = HandlerThread("DetectBlack")
                    detector.thread = thread
                    thread.start()
                }
                if (detector.handler == null) {
                    detector.handler = Handler(detector.thread!!.looper)
                }
                if (detector.handler != null) {
                    detector.timeoutHandler.sendEmptyMessageDelayed(0, 3000L)
                }
            }
            val sensorHelper = zybCameraView.orientationSensor
            val sensorManager = sensorHelper.sensorManager
            if (sensorManager != null) {
                val primarySensor = sensorHelper.accelerometer
                if (primarySensor != null) {
                    // 3 is SensorManager.SENSOR_DELAY_NORMAL. Each sensor is registered only when
                    // the device provides it.
                    sensorManager.registerListener(sensorHelper, primarySensor, 3)
                }
                if (sensorHelper.gyroEnabled) {
                    val secondarySensor = sensorHelper.magnetometer
                    if (secondarySensor != null) {
                        sensorManager.registerListener(sensorHelper, secondarySensor, 3)
                    }
                    val tertiarySensor = sensorHelper.gyroscope
                    if (tertiarySensor != null) {
                        sensorManager.registerListener(sensorHelper, tertiarySensor, 3)
                    }
                }
            }
            zybCameraView.sensorsPaused = false
            // Open timing is recorded with the current facing, also under the recorder's lock,
            // after everything has been started.
            val openRecorder = zybCameraView.eventRecorder
            if (openRecorder != null) {
                val facing = zybCameraView.cameraView.facing
                synchronized(openRecorder) {
                    openRecorder.log.i("onCameraOpenStartEvent 111")
                    openRecorder.openStartTime = SystemClock.elapsedRealtime()
                    openRecorder.openEndTime = 0L
                    openRecorder.facing = facing
                    openRecorder.log.i("onCameraOpenStartEvent 222")
                }
            }
        } else {
            CameraDebugInfo.instance.putString("CAMERA_STATUS", "500.2")
            zybCameraView.eventRecorder?.onPermissionResult(false)
        }
    }

    /**
     * Hook called by setModeType after the guide line's margins are set, so a subclass can change
     * them further.
     */
    open fun onGuideLineUpdated() {}

    /** Before the flash mode is shown changed. */
    open fun onPrepare() {}

    /** Before a picture is taken. */
    open fun updateLayout() {}

    /** When the shutter is pressed, before capture starts. */
    open fun onCameraReady() {}

    open fun refreshCameraState() {}

    /** After a picture is taken, to report it. */
    open fun resetUi() {}

    /**
     * On magic-window configurations the orientation is reset and redrawn first. The camera is
     * then always paused and made visible again. On fold screens whose new orientation matches the
     * stored screen orientation (1 for portrait, 2 for landscape, set in onViewCreated), the
     * orientation is recomputed and the camera restarted if it is closed.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i("BaseCameraFragment", "onConfigurationChanged")
        val configStr = hostActivity!!.resources.configuration.toString()
        if (configStr.contains("hwMultiwindow-magic") || configStr.contains("hw-magic-windows")) {
            orientationListener?.onOrientationChanged(0)
            renderUI()
        }
        pauseCamera()
        onVisible()
        if (app.util.DeviceUtil.isFoldScreen()) {
            val orientation = newConfig.orientation
            if (orientation == OrientationHolder.screenOrientation) {
                updateOrientation(deviceOrientation)
                if (!cameraOpened) {
                    cameraOpenTime = System.currentTimeMillis()
                    startCamera()
                    cameraOpened = true
                    cameraState = 1
                }
            }
        }
    }

    /**
     * The single-thread dispatcher owns a thread, so it is closed here. Both calls sit inside
     * runCatching, so a failure cannot escape onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        ScanCodeDataManager.isScanPageActive = false
        runCatching {
            singleThreadDispatcher.close()
            singleThreadScope.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("BaseCameraFragment", "onDestroyView")
    }

    /**
     * hiddenState is updated at once so onVisible's early return sees it, but the pause or resume
     * waits until the main thread is idle. Returning false removes the idle handler after it has
     * run once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i("BaseCameraFragment", "onHiddenChanged hidden :$hidden")
        hiddenState = hidden
        Looper.getMainLooper().queue.addIdleHandler {
            if (hidden) {
                pauseCamera()
            } else {
                onVisible()
            }
            false
        }
    }

    final override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        inMultiWindowMode = isInMultiWindowMode
        Log.i("BaseCameraFragment", "onMultiWindowModeChanged isInMultiWindowMode :$isInMultiWindowMode")
    }

    /**
     * Pause and resume pair with pauseCamera and onVisible. These overrides are final, so
     * subclasses cannot skip them.
     */
    final override fun onPause() {
        super.onPause()
        Log.i("BaseCameraFragment", "onPause")
        pauseCamera()
    }

    final override fun onResume() {
        super.onResume()
        Log.i("BaseCameraFragment", "onResume")
        onVisible()
    }

    /**
     * Only the orientation listener is stopped here; onVisible turns it back on.
     */
    final override fun onStop() {
        super.onStop()
        Log.v("BaseCameraFragment", "CameraManyQuestionsActivity.onStop is called.")
        orientationListener?.disable()
    }

    /**
     * The order matters: searchType must be known before the tabs are filled and before
     * setModeType runs, and hostActivity must be set before anything dereferences it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostActivity = requireActivity()
        cameraState = 0
        if (cameraSource == 0) {
            Log.i(
                "BaseCameraFragment",
                "onViewCreated homeViewModel.cameraActionType.value:" + homeViewModel.cameraActionType.value
            )
            // Embedded under HomeFragment, the mode follows HomeFragment's view model (HomeViewModel);
            // later changes from it arrive through onSearchModeChange.
            searchType = (homeViewModel.cameraActionType.value as Int?) ?: 202
            homeViewModel.cameraActionType.observe(viewLifecycleOwner) { action ->
                if (action != null && action != searchType) {
                    onSearchModeChange(action)
                }
            }
        } else {
            val defaultType = AppPreferences.defaultSearchType
            // A stored default of 1 or 3 starts in mode 203; anything else starts in 202.
            searchType = if (defaultType != 1 && defaultType != 3) 202 else 203
        }
        Log.i("BaseCameraFragment", "onViewCreated searchType :$searchType")
        // Tablets store 2 (landscape) and phones 1 (portrait); onConfigurationChanged compares
        // against this value on fold screens.
        if (DeviceUtils.isTablet()) {
            OrientationHolder.screenOrientation = 2
        } else {
            OrientationHolder.screenOrientation = 1
        }
        binding.noPermissionBtn.setOnClickListener { onNoPermissionClick() }
        if (!hasCameraPermission) {
            binding.noPermissionWrapper.visibility = View.VISIBLE
        }
        CameraStatistic.getInstance().reset()
        binding.zybCameraView.setPhotoPath(getPhotoPath())
        Log.d("BaseCameraFragment", "photo file path:" + getPhotoPath())
        // On tablets the camera view is no longer placed above the control bar and the bar gets a
        // white background.
        if (DeviceUtils.isTablet()) {
            val params = binding.zybCameraView.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ABOVE)
            binding.zybCameraView.layoutParams = params
        }
        binding.zybCameraView.setEnableDetect(false)
        if (DeviceUtils.isTablet()) {
            // Pad设备使用白色背景
            binding.cameraControlBar.setBackgroundColor(resources.getColor(R.color.app_white))
        }
        binding.cameraControlBar.setOnClickListener(null) // 吞掉下面的触摸事件
        binding.cameraContentLayout.setPadding(0, ImmersionBar.getStatusBarHeight(hostActivity!!), 0, 0)
        binding.cameraTypeContainer.changeListener = object : OcrResultCallback {
            override fun setCameraMode(mode: Int) {
                onSearchModeChange(mode)
            }
        }
        val tabArray = arrayListOf(205, 202, 203)
        Log.i("BaseCameraFragment", "initView modearray init")
        modeDataList = AppHelper.buildCameraModes(*tabArray.toIntArray())
        val cameraTypeContainer = binding.cameraTypeContainer
        cameraTypeContainer.setAdapterData(modeDataList, AppHelper.indexOfMode(searchType, modeDataList))
        val modeArray = AppHelper.toModeArray(modeDataList)
        // modes keeps its own copy of the mode array taken from the mode list.
        val currentModes = modeArray.copyOf()
        modes = currentModes
        if (currentModes.isNotEmpty()) {
            // With the tabs 205, 202 and 203, three or more modes pick the second entry, 202;
            // fewer pick the first. setModeType(searchType) below then replaces this value.
            cameraMode = if (currentModes.size < 3) currentModes[0] else currentModes[1]
        }
        binding.cameraActivityGuideLineView.setMarginBottomView(binding.cameraTypeContainer)
        val activity = hostActivity
        if (activity != null) {
            ServiceLocator.aiThreadInitializer.attach(activity)
        }
        binding.cameraTranslateBar.setOnClickListener { onTranslateBarClick() }
        binding.cameraTranslateToLanguage.text = LanguageBottomSheetDialog.currentTranslateToLanguage
        setModeType(searchType)
        updateTakePicButtonImage(searchType)
        // 对焦框
        focusSize = DensityUtil.dp2px(80.0f)
        binding.focusImage.layoutParams = FrameLayout.LayoutParams(focusSize, focusSize)
        val animation = AnimationUtils.loadAnimation(hostActivity, R.anim.focusing)
        focusAnimation = animation
        animation?.setFillAfter(true)
        if (!galleryEnabled) {
            binding.gallery.visibility = View.INVISIBLE
        }
        // 相册
        binding.gallery.setOnClickListener { onGalleryClick() }
        // 闪光灯
        binding.flash2.visibility = View.VISIBLE
        binding.flash2.setOnClickListener { onFlashClick() }
        if (hasCameraPermission) {
            showAskTips(0, false)
            refreshRotation()
        }
        // The first-open time is stored only once. The first-open flag is true exactly when no
        // time had been stored before this visit.
        val startCameraTime = KeyValueStore.getLong(SearchPreference.FIRST_OPEN_CAMERA_TIME)
        // 是否是首次进入相机页
        KeyValueStore.putBoolean(SearchPreference.IS_FIRST_OPEN_CAMERA, startCameraTime == 0L)
        if (startCameraTime == 0L) {
            KeyValueStore.putLong(SearchPreference.FIRST_OPEN_CAMERA_TIME, System.currentTimeMillis())
        }
        binding.cameraTranslateBar.setOnClickListener { onTranslateBarClick() }
        val cameraTabs = binding.cameraTypeContainer
        cameraTabs.callback = {
            binding.cameraActivityGuideLineView.setMarginBottomView(cameraTabs)
            false
        }
        // A tab click clears permissionRequested unless cameraFlag is set, so the next onVisible
        // checks permission again. Returning true reports the click as handled.
        cameraTabs.clickCallback = { clicked, _ ->
            if (!cameraFlag) {
                permissionRequested = false
            }
            // The shutter takes a picture; a tapped mode tab is selected.
            if (clicked === cameraTabs.takePicView) {
                CameraClickListener(this, 2).onClick(clicked)
            }
            true
        }
        binding.cameraTranslateToLanguage.text = LanguageBottomSheetDialog.currentTranslateToLanguage
        initTabs()
        initCameraViews()
        initEvents()
        // 横竖屏控制
        orientationListener = CameraOrientationListener(this, hostActivity)
        val currentActivity = hostActivity
        inMultiWindowMode = currentActivity != null && currentActivity.isInMultiWindowMode
        // When a result arrives under this key, the ask tips are cleared and the rotation is
        // reapplied.
        setFragmentResultListener("ARGUMENT_CAMERA_FROM") { _, _ ->
            clearAskTips()
            refreshRotation()
        }
        // Every int stored under the guide tag is collected into a map and serialized with Gson
        // before the report is sent.
        val allKeys = MMKV.mmkvWithID(AppPreferences.guideTag).allKeys()
        val surveyResult = HashMap<String, Int>()
        if (allKeys != null) {
            for (key in allKeys) {
                val value = MMKV.mmkvWithID(AppPreferences.guideTag).decodeInt(key)
                Log.i("BaseCameraFragment", "reportGuideSurveyResult allKeys it :$key,value :$value")
                surveyResult[key] = value
            }
        }
        val response = Gson().toJson(surveyResult)
        Log.i("BaseCameraFragment", "reportGuideSurveyResult allKeys map :$response")
        // Runs on the app-wide scope, so the report is not cancelled when this fragment is
        // destroyed.
        ServiceLocator.appScope.launch {
            reportGuideSurveyResult(response)
        }
    }

    /**
     * Returns the mode one step away in modes, clamped to both ends. With [205, 202, 203] and
     * cameraMode 202, +1 gives 203 and -1 gives 205, while 203 with +1 stays 203. A cameraMode not
     * found in the array leaves the index at 0 and gives modes[0]. A single mode returns
     * cameraMode, and no array returns 0.
     */
    fun getNextMode(direction: Int): Int {
        val currentModes = modes ?: return 0
        var index = 0
        for (i in currentModes.indices) {
            if (currentModes[i] == cameraMode) {
                index = i + direction
                break
            }
        }
        if (currentModes.size > 1) {
            var target = 0
            if (index >= 0) {
                target = index
            }
            if (target > currentModes.size - 1) {
                target = currentModes.size - 1
            }
            return currentModes[target]
        }
        return cameraMode
    }

    /**
     * Resolves the output file once and caches it. If the default photo file cannot be read or
     * written (including when it does not exist yet), it uses a file under the app's files/image
     * directory instead, creating the directory and an empty file when needed.
     */
    fun getPhotoPath(): String? {
        if (!TextUtils.isEmpty(photoPath)) {
            return photoPath
        }
        val id = photoId
        photoPath = PhotoFileUtils.getPhotoFile(id).absolutePath
        // 兼容低版本Camera SD卡读写权限忽略的问题
        val temp = File(photoPath)
        try {
            if (!temp.canRead() || !temp.canWrite()) {
                val filesDir = hostActivity?.filesDir
                val imageRoot = File(filesDir, "image")
                if (!imageRoot.exists()) {
                    imageRoot.mkdirs()
                }
                val newPhotoPath = File(imageRoot, id.name + "_capture_photo_%d.jpg")
                if (!newPhotoPath.exists()) {
                    try {
                        newPhotoPath.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                photoPath = newPhotoPath.absolutePath
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return photoPath
    }

    /**
     * Maps searchType, not cameraMode, to a statistics page name. Unknown modes give an empty
     * string.
     */
    fun getPhotoPageType(): String {
        var pageType = when (searchType) {
            202 -> "math"
            203 -> "general"
            205 -> "translate"
            210 -> "singlepage"
            1000 -> "essay"
            212 -> "fullpage"
            213 -> "photomath"
            216 -> "scantestbook"
            217 -> "summarize"
            -2004 -> "book"
            -2003 -> "summarize_pdf"
            -2002 -> "summarize_youtube"
            -2001 -> "summarize_website"
            else -> ""
        }
        // Math and general pages are split by the CameraConfig snap mode: 1 is single, anything
        // else multiple.
        if (pageType == "math") {
            pageType = if (CameraConfig.mathPhotoMode == 1) "mathsingle" else "mathmultiple"
        }
        if (pageType == "general") {
            pageType = if (CameraConfig.generalPhotoMode == 1) "generalsingle" else "generalmultiple"
        }
        return pageType
    }

    /**
     * Open so a subclass can provide another view model; getViewModel goes through this method.
     */
    open fun cameraViewModel(): CameraViewModel {
        return lazyCameraViewModel
    }

    /**
     * 显示单题、多题提示语
     *
     * @param rotate     角度
     * @param fromSwitch 是否是切换模式引起的
     */
    fun showAskTips(rotate: Int, fromSwitch: Boolean) {
        val types = intArrayOf(searchType)
        val tipsArray = arrayOfNulls<Pair<*, *>>(1)
        val tipsPair = AppHelper.getModeLabel(types[0], true)
        if (!TextUtils.isEmpty(tipsPair.first as CharSequence?)) {
            tipsArray[0] = tipsPair
        }
        val tips = tipsArray[0]
        if (tips != null) {
            val cameraSingleManyToast = binding.cameraSingleManyToast
            if (hasCameraPermission) {
                cameraSingleManyToast.removeCallbacks(toastHideTask)
                val multipleTips = cameraSingleManyToast.resources.getString(2132017774)
                val tipText = tips.first
                // When the change comes from a mode switch and the label is one of the two single
                // or multiple texts, the tip is replaced by a prompt chosen by the snap mode of
                // 202 or 203. Any other mode uses prompt index 1.
                val text: String = if (tipText != multipleTips &&
                    tipText != cameraSingleManyToast.resources.getString(2132017773) || !fromSwitch
                ) {
                    tipText as String
                } else {
                    val mode = cameraMode
                    // The snap mode indexes a two-element array, so mathPhotoMode and
                    // generalPhotoMode must be 0 or 1 here.
                    val promptIndex = if (mode == 202) CameraConfig.mathPhotoMode else if (mode == 203) CameraConfig.generalPhotoMode else 1
                    val prompts = arrayOf(getString(2132017545), getString(2132017553))
                    prompts[promptIndex]
                }
                cameraSingleManyToast.text = text
            }
            // Showing a tip hides the level guide.
            if (binding.cacmqLevelGuide != null) {
                isLevelGuideShown = true
                binding.cacmqLevelGuide!!.visibility = View.GONE
            }
            binding.cameraFlAskTips.visibility = View.GONE
            cameraSingleManyToast.postDelayed({
                if (hasCameraPermission) {
                    cameraSingleManyToast.visibility = View.VISIBLE
                }
            }, 50L)
            cameraSingleManyToast.rotation = rotate.toFloat()
            // The hide is posted even without permission; the tip is made visible only when
            // permission is present.
            cameraSingleManyToast.postDelayed(toastHideTask, 2000L)
        }
    }

    /**
     * Turns the ask tips, the level guide and the guide line to the given angle, and first shows
     * the mode tip when asked to.
     */
    fun applyRotation(rotation: Int, showTips: Boolean, fromSwitch: Boolean) {
        if (showTips) {
            showAskTips(rotation, fromSwitch)
        }
        binding.cameraFlAskTips.setRotate(rotation)
        if (binding.cacmqLevelGuide != null) {
            binding.cacmqLevelGuide!!.rotation = rotation.toFloat()
        }
        val guideLineView = binding.cameraActivityGuideLineView
        if (guideLineView != null) {
            guideLineView.setRotate(rotation.toFloat())
        }
    }

    /**
     * Called at the end of onViewCreated, after initTabs and initCameraViews.
     */
    abstract fun initEvents()

    /**
     * Called in onViewCreated after the tab callbacks are set and before initCameraViews.
     */
    abstract fun initTabs()

    open fun onFlashClick() {
        CameraClickListener(this, 3).onClick(binding.flash2)
    }

    /**
     * The picked picture is copied over the photo file, so it replaces any earlier capture there.
     * If the resolver gives no stream, the file is left as it was and the crop screen still
     * starts.
     */
    open fun onGalleryClick() {
        Log.i("BaseCameraFragment", "onGalleryClick")
        // The picture picked in the system picker is copied to the photo file and goes to the crop
        // screen as an album picture; nothing picked leaves the camera as it is.
        Callback(ActivityResultCallback<Uri?> { uri ->
            val path = getPhotoPath()
            if (uri == null || path == null) return@ActivityResultCallback
            requireContext().contentResolver.openInputStream(uri)?.use { input -> File(path).outputStream().use { input.copyTo(it) } }
            val input = Bundle()
            input.putSerializable("INPUT_CAMERA_PIC_FILE_PATH", CameraPicFilePath(path, null, false, false, CameraPicFilePath.PICTURE_FROM_ALBUM))
            input.putBoolean("INPUT_PIC_CAMERA", false)
            input.putInt("INPUT_SEARCH_TYPE", cameraMode)
            input.putInt("FROM_WHICH_CAMERA", cameraSource)
            // As for a taken picture, the crop screen's picture is decoded ahead of it.
            ServiceLocator.aiThreadInitializer.preparePhoto(path)
            startCropActivity(input)
        }, 7).invoke()
    }

    open fun onNoPermissionClick() {
        CameraClickListener(this, 0).onClick(binding.noPermissionBtn)
    }

    open fun onTranslateBarClick() {
        CameraClickListener(this, 1).onClick(binding.cameraTranslateBar)
    }

    /**
     * Receives "launch" from the first setModeType and "tab" from every later one.
     */
    abstract fun reportOpenFrom(from: String?)

    /**
     * 0 means the page is embedded under HomeFragment and follows its view model. The value is
     * also sent to the crop screen as FROM_WHICH_CAMERA, and to statistics as "0" for 0 and "1"
     * for anything else.
     */
    abstract val cameraSource: Int

    /**
     * Receives the bundle built by onPictureTaken or by the gallery callback and must open the
     * crop screen with it.
     */
    abstract fun startCropActivity(bundle: Bundle)

    /**
     * Called in onViewCreated between initTabs and initEvents.
     */
    abstract fun initCameraViews()

    companion object {
        @JvmField
        val LOGGER: Logger = LoggerFactory.getLogger("BaseCameraFragment")
    }
}
