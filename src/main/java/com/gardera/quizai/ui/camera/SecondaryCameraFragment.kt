/*
 * Runs a secondary camera screen on the shared camera base class, which calls the lifecycle hooks
 * overridden here. On view creation it reads the navigation arguments and picks the camera mode.
 * If that mode is missing from the offered list, or the caller is the textbook list, it rebuilds
 * the list around that single mode. Most other hooks only send statistics events tagged with the
 * photo page type. The window background is black while the view exists and turns transparent when
 * the fragment is destroyed.
 */
package com.gardera.quizai.ui.camera

import app.user.UserManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.fragment.base.ObservableViewModel
import app.camera.ActionSecondaryCameraFragmentToPhotoCropFragment
import app.camera.BaseCameraFragment2
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ViewSecondaryCameraTopLayoutBinding
import com.gardera.quizai.utils.currentScene
import com.gardera.quizai.utils.isAllowedScene
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.views.CameraModeData
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.config.AppPreferences
import app.camera.SecondaryCameraFragmentArgs
import eventbinding.AppHelper
import java.util.Arrays
import camera.CameraViewModel
import insets.applyInsets

class SecondaryCameraFragment : BaseCameraFragment2() {

    /**
     * Built on first use without locking, so touch it from one thread only; both view-model
     * getters return this same instance.
     */
    val viewModel: CameraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CameraViewModel::class.java]
    }
    var topLayoutBinding: ViewSecondaryCameraTopLayoutBinding? = null
    override val logTag = "SecondaryCameraFragment"

    companion object {
        var skipNextHomeRefresh = false
        /**
         * Sends a confirmed crop straight back to this camera (CropConfirmCoroutine), past the OCR
         * screen and the scan; nothing tells when that is wanted, so nothing sets it.
         */
        var isActive = false
    }

    override val cameraSource: Int
        get() = 1

    override fun getViewModel(): ObservableViewModel {
        return viewModel
    }

    override fun cameraViewModel(): CameraViewModel {
        return viewModel
    }

    override fun setupCamera() {
        super.setupCamera()
    }

    override fun setModeType(type: Int) {
        super.setModeType(type)
    }

    override fun startCropActivity(bundle: Bundle) {
        openRoute(ActionSecondaryCameraFragmentToPhotoCropFragment(bundle))
    }

    override fun initCameraViews() {
    }

    override fun initTabs() {
        // Runs refreshCameraState 600 ms later on the main-thread handler; the pending Runnable
        // keeps a reference to this fragment until it runs.
        MainThreadPoster.handler.postDelayed(Runnable { refreshCameraState() }, 600)
    }

    override fun initEvents() {
    }

    override fun refreshCameraState() {
    }

    override fun onCameraReady() {
        // Mode 216 is the only case that raises the shared skipNextHomeRefresh flag, and nothing
        // in this class lowers it again.
        if (cameraMode == 216) {
            skipNextHomeRefresh = true
        }
    }

    override fun onGuideLineUpdated() {
    }

    override fun onPrepare() {
        Statistics.onNlogStatEvent("HFS_006", "photopagetype", getPhotoPageType())
    }

    override fun onVisible() {
        super.onVisible()
        if (topLayoutBinding?.freeUseBannerView != null) {
            // Shown only when the user's vipStatus is not 1 and preferences are not initialized. A
            // null user also compares as not 1, so the banner shows then too.
            topLayoutBinding?.freeUseBannerView?.visibility = if (UserManager.getUser()?.vipStatus != 1 && !AppPreferences.isInitialized) View.VISIBLE else View.GONE
        }
    }

    override fun updateLayout() {
        Statistics.onNlogStatEvent("HFS_003", "photopagetype", getPhotoPageType())
    }

    override fun reportOpenFrom(openFrom: String?) {
        // do nothing
    }

    override fun resetUi() {
        // Unlike reportPageShowEvent, this always sends the source key, as an empty string when
        // the scene is not allowed.
        Statistics.onNlogStatEvent("HFS_002",
                "photopagetype", getPhotoPageType(),
                "scanPage2source", if (isAllowedScene("HFS_001")) currentScene else "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the black window background set in onViewCreated.
        var activity = navigationActivity
        if (activity != null) {
            val window = activity.window
            window?.setBackgroundDrawableResource(R.color.app_static_foundation_transparent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Statistics.onNlogStatEvent("HFS_004", "photopagetype", getPhotoPageType())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            reportPageShowEvent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var activity = navigationActivity
        if (activity != null) {
            val window = activity.window
            window?.setBackgroundDrawableResource(android.R.color.black)
        }

        // 处理底部内边距
        val paddingBottomCallback: (Int) -> Unit = {}
        view.applyInsets { paddingBottomCallback(it) }

        // 根据扫题页 type 参数初始化镜头和模式
        requireArguments().also {
            val args = SecondaryCameraFragmentArgs.fromBundle(it).secondaryCameraArgs
            Log.i(logTag, "searchType :${args.cameraType}")

            cameraMode = args.cameraType
            val from = args.from
            val setType = cameraMode
            var notInList = from == "text_book_list"
            Log.i("BaseCameraFragment", "externalSetModeType# setType:" + setType)
            val modeList = modeDataList
            val modeIntList = modeList?.map(CameraModeData::mode)

            // A null mode list counts as containing the mode, so in that case only the textbook
            // caller forces a rebuild. For example, modes [1,2] with setType 5 rebuild.
            notInList = notInList || (modeIntList != null && !modeIntList.contains(setType))
            val modes = mutableListOf<Int>()
            if (!notInList) {
                super.setModeType(setType)
                return@also
            }

            // 当前模式不在列表中时，重建模式列表
            modes.add(setType)
            val modeArray = AppHelper.buildCameraModes(0, *modes.toIntArray())
            modeDataList = modeArray
            binding.cameraTypeContainer.setAdapterData(modeArray, AppHelper.indexOfMode(searchType, modeArray))
            val modeArr = AppHelper.toModeArray(modeArray)
            val modeCopy = Arrays.copyOf(modeArr, modeArr.size)
            this@SecondaryCameraFragment.modes = modeCopy
            if (modeCopy.size > 0) {
                // Takes the first entry for one or two modes and the second for three or more, so
                // size 3 gives modeCopy[1]. The base class still receives the original setType
                // below.
                cameraMode = if (modeCopy.size < 3) modeCopy[0] else modeCopy[1]
            }
            super.setModeType(setType)
        }

        // Uses cameraMode, which may differ from setType after a rebuild.
        onSearchModeChange(cameraMode)
        binding.cameraControlBar.setPadding(0, 0, 0, 0)

        reportPageShowEvent()
    }

    // ================= 埋点逻辑 ===================

    private fun reportPageShowEvent() {
        // Adds the source parameter only when the scene is allowed; otherwise the event carries
        // just the page type. Called on view creation and each time the fragment becomes unhidden.
        var hasCurrentScene = isAllowedScene("HFS_001")
        Log.i(logTag, "reportPageShowEvent# photopagetype:" + getPhotoPageType() + ", scanPage2Source:" + currentScene)
        if (hasCurrentScene) {
            Statistics.onNlogStatEvent("HFS_001",
                    "photopagetype", getPhotoPageType(),
                    "scanPage2source", currentScene)
        } else {
            Statistics.onNlogStatEvent("HFS_001", "photopagetype", getPhotoPageType())
        }
    }

}
