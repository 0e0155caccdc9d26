/*
 * Builds the main camera tab on top of BaseCameraFragment2. initTabs, initCameraViews and
 * initEvents inflate the top, bottom and center view stubs with ViewStubInflateListener keys 0, 1
 * and 2. Because ViewStub.inflate calls that listener before returning, topBinding, bottomBinding
 * and centerBinding are already set when the following lines use them. The lazily created
 * CameraViewModel is shared with those bindings through getViewModel2. reportOpenFrom stores
 * scanPageSource, which resetUi then attaches to its statistics event.
 */
package app.camera

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewMainCameraBottomLayoutBinding
import com.gardera.quizai.databinding.ViewMainCameraCenterLayoutBinding
import com.gardera.quizai.databinding.ViewMainCameraTopLayoutBinding
import com.gardera.quizai.databinding.setMargins
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.utils.ResPosUtils
import com.dradenor.nlog.statistics.Statistics
import app.device2.DeviceUtils
import app.navigation2.ActionHomeFragmentToPhotoCropFragment
import app.user.UserManager
import app.config.ActivityTracker
import app.config.AppPreferences
import app.core.ServiceLocator
import app.stats.StatParamCollector
import app.analytics.DeliverEvents
import app.fragment.base.ObservableViewModel
import camera.CameraViewModel
import com.gyf.immersionbar.ImmersionBar
import util.DensityUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainCameraFragment : BaseCameraFragment2() {
    companion object {
        /**
         * This flag lives in the companion, so it is shared by every instance in the process. This
         * class never clears it, so the first-time block in onViewCreated runs only for the first
         * view created.
         */
        var isFirstViewCreated = false
    }

    var topBinding: ViewMainCameraTopLayoutBinding? = null
    var bottomBinding: ViewMainCameraBottomLayoutBinding? = null
    var centerBinding: ViewMainCameraCenterLayoutBinding? = null

    /**
     * The view model is created on first access without locking. The inflate listener reads it
     * through getViewModel2 while binding each stub.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        cameraViewModel()
    }



    fun getViewModel2(): CameraViewModel {
        return viewModel
    }


    private val pageName: String = "MainCameraFragment"
    /**
     * This per-instance guard works together with the persistent
     * AppPreferences.needShowFullPageTips, so the full-page tip is shown at most once.
     */
    private var showGuideFlag = true // 是否需要显示引导条


    override fun onPrepare() {
        Statistics.onNlogStatEvent("GUC_006")
    }

    override fun updateLayout() {


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isFirstViewCreated) {
            isFirstViewCreated = true
            DeliverEvents.logNlogEvent("CAMERA_PAGE_INITIALIZED")
            if (AppPreferences.CAMERA_CONFIG == "camera") {
                CameraModeUtil.setCameraMode("camera")
            }
        }
        StatParamCollector.reportTabContent("0")
        if (parentFragment is HomeFragment) {
            // Any exception here, such as from the window chain or the bindings, is swallowed, and
            // the views keep their default padding.
            runCatching {
                val windowInsetBottom =
                    ActivityTracker.getMainActivity()?.window?.decorView?.rootWindowInsets?.systemWindowInsetBottom
                        ?: 0
                Log.e("BaseCameraFragment", "onViewCreated: windowInsetBottom ->${windowInsetBottom}")
                // Worked example, on a screen where 1dp is 3px, with no reported inset and a
                // bottom view height of 0: insetBottomfix is 30px and insets is 180 + 30 = 210px.
                // A non-zero bottom view height is used as it is.
                val insetBottomfix = if (windowInsetBottom != 0) windowInsetBottom
                else DensityUtil.dpToPx(DeviceUtils.application, 10f)
                val insets =
                    if ((parentFragment as HomeFragment).getBottomViewHeight() == 0) DensityUtil.dpToPx(
                        60f
                    ) + insetBottomfix else (parentFragment as HomeFragment).getBottomViewHeight()

                // The same bottom inset goes on the guide line, the control bar and the bottom
                // image, so all three clear the HomeFragment bottom bar.
                binding.cameraActivityGuideLineView.setPadding(0, 0, 0, insets)
                binding.cameraControlBar.setPadding(0, 0, 0, insets)
                binding.bottomIv.setMargins(0, 0, 0, insets)
            }
        }

    }

    override fun initEvents() {

        // The data binding ViewStubProxy returns a null viewStub once inflated, so repeated calls
        // skip inflation and keep the earlier binding.
        binding.cameraCenterViewStub.viewStub?.apply {
            setOnInflateListener(ViewStubInflateListener(this@MainCameraFragment, 2))
            layoutResource = R.layout.view_main_camera_center_layout
            inflate()
        }
        // centerBinding was assigned by the listener during inflate() above; this line makes its
        // LiveData bindings follow this fragment.
        centerBinding?.lifecycleOwner = this
    }

    override fun initTabs() {
        binding.cameraTopViewStub.viewStub?.apply {
            setOnInflateListener(ViewStubInflateListener(this@MainCameraFragment, 0))
            layoutResource = R.layout.view_main_camera_top_layout
            inflate()
        }
        topBinding?.apply {
            lifecycleOwner = this@MainCameraFragment
            val context = ServiceLocator.getAppContext()
            // The top margin is the status bar height plus 48dp, which places the banner below the
            // status bar.
            freeUseBannerView.setMargins(
                0,
                ImmersionBar.getStatusBarHeight(context) +
                        DensityUtil.dpToPx(DeviceUtils.application, 48f),
                0,
                0
            )
            // The banner shows when there is no user or vipStatus is not 1, and only while
            // AppPreferences.isInitialized is false.
            freeUseBannerView.isVisible =
                (UserManager.getUser()?.vipStatus != 1) && !AppPreferences.isInitialized
        }
    }

    override fun initCameraViews() {
        binding.cameraBottomViewStub.viewStub?.apply {
            setOnInflateListener(ViewStubInflateListener(this@MainCameraFragment, 1))
            layoutResource = R.layout.view_main_camera_bottom_layout
            inflate()
        }
        bottomBinding?.lifecycleOwner = this

    }

    override fun refreshCameraState() {
    }

    override fun startCropActivity(bundle: Bundle) {

        openRoute(ActionHomeFragmentToPhotoCropFragment(bundle))
    }

    /**
     * A value of 0 identifies this page as the camera source to the base class.
     */
    override val cameraSource: Int
        get() = 0

    override fun setupCamera() {
        super.setupCamera()
        // This runs in the fragment's lifecycleScope, so a pending emit is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            ResPosUtils.refreshEvent.emit(true)
        }
    }

    override fun onVisible() {
        super.onVisible()

        // Recomputes the banner visibility with the same rule as initTabs each time the page
        // becomes visible again.
        topBinding?.freeUseBannerView?.let {
            it.isVisible =
                (UserManager.getUser()?.vipStatus != 1) && (!AppPreferences.isInitialized)
        }

    }

    override fun onCameraReady() {

    }

    override fun onGuideLineUpdated() {
    }

    override fun resetUi() {
        // scanPageSource comes from the latest reportOpenFrom call. It is empty if reportOpenFrom
        // was never called or the source was not recognized.
        Log.e("BaseCameraFragment", "reportTakePictureEvent# scanPageSource:$scanPageSource")
        Statistics.onNlogStatEvent("GUC_003", "phototype", getPhotoPageType(), "scanPagesource", scanPageSource)
    }

    override fun reportOpenFrom(from: String?) {
        // Maps the entry source to a code; for example "retake" becomes "4". null or an unknown
        // value gives "", and the event below then omits the scanPagesource parameter.
        scanPageSource = when (from) {
            "launch" -> "0"
            "ocr_not_rec_dialog" -> "3"
            "tab" -> "1"
            "nextsnap" -> "2"
            "retake" -> "4" // 重拍
            "scan_book" -> "5"
            "go_2_full_page" -> "6"
            else -> ""
        }
        Log.e("BaseCameraFragment", "reportPageShowEvent# from: $from, source:$scanPageSource")
        if (scanPageSource.isNotEmpty()) {
            Statistics.onNlogStatEvent("GUC_004", "phototype", getPhotoPageType(), "scanPagesource", scanPageSource)
        } else {
            Statistics.onNlogStatEvent("GUC_004", "phototype", getPhotoPageType())
        }
    }

    /**
     * This field is read by resetUi and written by reportOpenFrom. It starts empty.
     */
    private var scanPageSource: String = ""

    override fun setModeType(mType: Int) {
        super.setModeType(mType)
        // For mode 212 the tip is raised only once, then both the instance flag and the preference
        // are cleared. Any other mode hides the tip and, unless the mode is in maskModes, turns
        // the guide-line mask back on and redraws it.
        if (mType == 212) {
            if (AppPreferences.needShowFullPageTips && showGuideFlag) {
                getViewModel2().needShowFullPageTips.value = true
                showGuideFlag = false
                AppPreferences.needShowFullPageTips = false
            }
        } else {
            getViewModel2().needShowFullPageTips.value = false
            if (!maskModes.contains(mType)) {
                with(binding.cameraActivityGuideLineView) {
                    setNewLine(true)
                    setShowMask(true)
                    invalidate()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reports the tab again when the fragment is shown, matching the report in
            // onViewCreated.
            StatParamCollector.reportTabContent("0")
        }

    }

    override val logTag: String
        get() = pageName

    /**
     * The base class receives the same CameraViewModel instance that the stub bindings use.
     */
    override fun getViewModel(): ObservableViewModel {
        return getViewModel2()
    }
}
