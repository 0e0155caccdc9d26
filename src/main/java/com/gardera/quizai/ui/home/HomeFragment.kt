/*
 * Builds and runs the app's home screen: a bottom bar of three tabs (camera, chat, profile), a tab
 * host that swaps each tab's child fragment into fragment_container, and keyboard-aware bottom
 * padding. onViewCreated builds the tab list once, draws one bar item per tab, registers the
 * matching tab specs and subscribes to the shared ChatViewModel events. Each time the fragment is
 * shown again, onHiddenChanged reads any navigation arguments, switches tab and hands data to the
 * child fragments through setFragmentResult keys. A ScanBitmap direction decodes a barcode from an
 * image file with ZXing before forwarding the text. The fragment-scoped view model carries
 * cameraType and resultIndex.
 */
package com.gardera.quizai.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import app.fragment.base.BaseBindingFragment
import camera.CameraConfig
import app.camera.LiveDataFunctionObserver
import app.camera.MainCameraFragment
import app.device2.DeviceUtils
import app.device4.DeviceIdProvider
import app.core.ServiceLocator
import app.config.AppPreferences
import com.google.zxing.MultiFormatReader
import com.google.zxing.DecodeHintType
import com.google.zxing.Result
import app.scan.BitmapLuminanceSource
import app.scan.BarcodeFormats
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.BinaryBitmap
import app.lambda.ScanFailureAction
import app.stats.StatParamCollector
import util.DensityUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.MainChatFragment
import ok.ChatViewModel
import ok.HomeTabLambda
import ok.HomeTabChangeListener
import ok.HomeStringLambda
import ok.HomeRefreshTask
import app.chat.HomeLoadCoroutine
import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.databinding.FragmentHomeBinding
import com.gardera.quizai.ui.mine.MineFragment4Points
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.IntResultCallback
import com.gardera.quizai.utils.KeyboardUtil
import com.gardera.quizai.views.TabItem
import com.gardera.quizai.views.TabSpec
import com.gardera.quizai.views.TabContentFactory
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics

import java.util.ArrayList
import java.util.Hashtable
import java.util.Vector

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(), IntResultCallback {
    /**
     * Created on the first getViewModel call and scoped to this fragment; the NONE mode adds no
     * locking, so access is expected from a single thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(ChatViewModel::class.java)
    }
    /**
     * Mirrors the last onHiddenChanged value; onStart only logs it.
     */
    private var hidden = false
    /**
     * Cached bar height in pixels; stays 0 until getBottomViewHeight runs after the bar has been
     * laid out.
     */
    var bottomViewHeight = 0
    var pendingRefresh: Boolean = false
    /**
     * Finishes the host activity, if there is one, and reports true.
     */
    override fun isPhotoCropScreen(): Boolean {
        Log.i(TAG, "onBackPressed")
        navigationActivity?.finish()
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    @JvmName("measureBottomViewHeight")
    fun getBottomViewHeight(): Int {
        // The cache is only filled while it is still 0. Before layout the view's height is 0, so
        // the check runs again on the next call; the method itself always returns the live height.
        if (bottomViewHeight == 0) {
            bottomViewHeight = binding.bottomView.height
        }
        return binding.bottomView.height
    }

    /**
     * Null when the tab host has no current tab info.
     */
    val currentTabFragment: Fragment?
        get() {
            val tabInfo = binding.tabhost.currentTabInfo
            return if (tabInfo == null) null else tabInfo.fragment
        }

    override fun getViewModel(): ChatViewModel {
        return viewModelLazy.value
    }

    /**
     * When the keyboard shows, bottom padding drops to 0 at once so content can sit on the
     * keyboard. When it hides, 56dp (168px at density 3.0) is restored after 80ms, keeping content
     * above the bar. Left, top and right padding are re-read so only the bottom changes.
     */
    fun refreshPadding(keyboardHide: Boolean) {
        android.util.Log.e(TAG, "refreshPadding: keyboardHide ->" + keyboardHide)
        if (!keyboardHide) {
            //keyboard show
            MainThreadPoster.post(0L) {binding.fragmentContainer.setPadding(binding.fragmentContainer.paddingLeft, binding.fragmentContainer.paddingTop, binding.fragmentContainer.paddingRight, 0)}
        } else {
           //keyboard hide
            MainThreadPoster.post(80L) {binding.fragmentContainer.setPadding(binding.fragmentContainer.paddingLeft, binding.fragmentContainer.paddingTop, binding.fragmentContainer.paddingRight, DensityUtil.dpToPx(DeviceUtils.application, 56.0f))}
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Log.i(TAG, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy")
        // Both photo modes go back to 1 so a later instance starts from that mode.
        CameraConfig.mathPhotoMode = 1
        CameraConfig.generalPhotoMode = 1
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i(TAG, "onHiddenChanged, hidden: $hidden")
        this.hidden = hidden
        // On becoming visible, pending navigation is applied first, then padding is restored as if
        // the keyboard were hidden.
        if (!hidden) {
            handleArguments()
            Log.e(TAG, "refreshPadding start ")
            getBottomViewHeight()
            refreshPadding(true)
       }
    }

    /**
     * Any failure to read or parse arguments, including none being set, yields null and nothing
     * happens. The parsed direction is returned whether or not it was acted on.
     */
    fun handleArguments(): HomeDirectionArgs? {
        val direction = try {
            DeviceIdProvider.parseHomeDirectionArgs(requireArguments()).args
        } catch (throwable: Throwable) {
            null
        }

        if (direction != null) {
            // reset arguments
            setArguments(null)

            // The target tab is selected before the result is posted. FragmentManager keeps a
            // result until a listener for that key is registered, so the child can pick it up even
            // if it starts later.
            binding.tabhost.setCurrentTab(direction.tab)
            Log.e(TAG, "handleArguments: $direction")
            when (direction) {
                is HomeDirectionArgs.GoToCamera -> {
                    getViewModel().cameraType.value = direction.cameraType
                    childFragmentManager.setFragmentResult(
                        "ARGUMENT_CAMERA_FROM", Bundle().apply {
                            putString("ARGUMENT_CAMERA_FROM", direction.from)
                        }
                    )
                }

                is HomeDirectionArgs.GoToChat -> {
                    Statistics.onNlogStatEvent("GUB_005", "chatPageFrom", "mainPage")
                    childFragmentManager.setFragmentResult(
                        "ARGUMENT_SEND_CONTENT", Bundle().apply {
                            putSerializable("ARGUMENT_SEND_CONTENT", direction.content)
                            putInt("ARGUMENT_CHAT_FROM", direction.from)
                        }
                    )
                }

                is HomeDirectionArgs.ScanBitmap -> {
                    ScanCodeDataManager.finishCodeData = true
                    val currentTime = System.currentTimeMillis()
                    val imagePath = direction.imagePath
                    val failure = ScanFailureAction(this)
                    // read the bounds first, then decode scaled down to roughly 400px height
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(imagePath, options)
                    options.inJustDecodeBounds = false
                    // The target is about 400px height: outHeight 1600 gives 4, and 300 gives 0,
                    // which becomes 1. The decoder rounds non-powers of two down, so 5 acts as 4.
                    val sampleSize = (options.outHeight / 400.0f).toInt()
                    options.inSampleSize = if (sampleSize <= 0) 1 else sampleSize
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath, options)
                    val reader = MultiFormatReader()
                    val hints = Hashtable<DecodeHintType, Any>(2)
                    var formats = Vector<Any?>()
                    // Decoding is limited to the union of the linear, QR and matrix format lists.
                    if (formats.isEmpty()) {
                        formats = Vector()
                        formats.addAll(BarcodeFormats.linearFormats)
                        formats.addAll(BarcodeFormats.qrFormats)
                        formats.addAll(BarcodeFormats.matrixFormats)
                    }
                    hints[DecodeHintType.POSSIBLE_FORMATS] = formats
                    reader.setHints(hints)
                    var rawResult: Result? = null
                    try {
                        // A null bitmap (unreadable file) makes this line throw. ZXing also throws
                        // when no code is found. Both land in the catch and leave rawResult null.
                        val source = BitmapLuminanceSource(bitmap!!)
                        val binarizer = HybridBinarizer(source)
                        rawResult = reader.decode(BinaryBitmap(binarizer))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val result: String
                    if (rawResult != null) {
                        result = rawResult.text
                    } else {
                        // With no result, the failure action runs and the text stays empty, so no
                        // scan result is posted below.
                        failure.invoke()
                        result = ""
                    }
                    Log.d(TAG, "======result ->$result")
                    if (result.isNotEmpty()) {
                        childFragmentManager.setFragmentResult(
                            "ARGUMENT_CAMERA_SCAN", Bundle().apply {
                                putString("ARGUMENT_CAMERA_SCAN", result)
                            }
                        )
                    }
                    // The whole decode ran synchronously inside this call; this logs its elapsed
                    // milliseconds.
                    Log.d(TAG, "====cost=result ->${System.currentTimeMillis()  - currentTime}")
                }

                else -> {}
            }
        }


        return direction
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")

    }

    override fun onStart() {
        super.onStart()
        val isHidden = hidden
        val screenShotSwitch = 0
        Log.i(
            TAG, "onStart# isHidden:" + isHidden
                    + ", screenShotSwitch:" + screenShotSwitch
                    + ", screenShotRunCount:" + AppPreferences.screenShotRunCount
        )
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop")
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Throws if the fragment has no host activity at this point.
        val home: Context = navigationActivity!!
        // Its params list holds the three tabs in fixed order: index 0 camera, 1 chat, 2 profile.
        // The same object is handed to the tab-change listener, so both see one list.
        val tabController = StatParamCollector(0)
        tabController.params = ArrayList<Any?>()
        tabController.params!!.add(
            TabItem(
                MainCameraFragment::class.java, home.getString(R.string.home_title), R.drawable.img_tab_camera_normal
            )
        )
        tabController.params!!.add(
            TabItem(
                MainChatFragment::class.java,
                home.getString(R.string.chat_title),
                R.drawable.img_tab_chat_normal
            )
        )
        tabController.params!!.add(TabItem(MineFragment4Points::class.java, home.getString(R.string.app_tab_profile), R.drawable.img_tab_mine_normal))
        val bottomView = binding.bottomView
        val tabs = tabController.params!!.filterIsInstance<TabItem>().toTypedArray()
        bottomView.tabs = tabs
        // build one icon + title item per tab in the bottom bar
        val layout = bottomView.getChildAt(0) as LinearLayout
        layout.removeAllViews()
        // weightSum equals the tab count and each item has weight 1, so with three tabs each takes
        // a third of the width.
        layout.weightSum = tabs.size.toFloat()
        for (tabItem in tabs) {
            val itemLayout = LinearLayout(layout.context)
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.weight = 1.0f
            params.gravity = Gravity.CENTER
            itemLayout.layoutParams = params
            itemLayout.orientation = LinearLayout.VERTICAL
            itemLayout.gravity = Gravity.CENTER_HORIZONTAL
            val iconView = LottieAnimationView(itemLayout.context)
            val iconParams = LinearLayout.LayoutParams(
                DensityUtil.dpToPx(iconView.context, 24.0f),
                DensityUtil.dpToPx(iconView.context, 24.0f)
            )
            // An iconRes of -1 means no icon; the Lottie view is then left empty.
            if (tabItem.iconRes != -1) {
                iconView.setImageDrawable(iconView.context.getDrawable(tabItem.iconRes))
            }
            iconView.layoutParams = iconParams
            iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            val titleView = TextView(itemLayout.context)
            titleView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            titleView.setPadding(
                0,
                DensityUtil.dpToPx(titleView.context, 2.0f),
                0,
                DensityUtil.dpToPx(titleView.context, 8.0f)
            )
            titleView.textSize = 10.0f
            titleView.text = tabItem.title
            // A color state list, so the title color can vary with the item's view state.
            titleView.setTextColor(titleView.context.getColorStateList(2131100845))
            itemLayout.addView(iconView)
            itemLayout.addView(titleView)
            itemLayout.setPadding(0, DensityUtil.dpToPx(12.0f), 0, 0)
            layout.addView(itemLayout)
            // Keeps a reference to this bar item on its tab so later code can reach it.
            tabItem.container = itemLayout
        }
        // HomeTabLambda is also used at 352 and 358 with arguments 1 and 2; the number selects
        // which of its behaviors runs.
        binding.bottomView.setOnItemClickListener(HomeTabLambda(this, 0))
        childFragmentManager.fragments.clear()
        // setup Fragment tabs
        binding.tabhost.setup(
            ServiceLocator.getAppContext(), childFragmentManager, R.id.fragment_container
        )
        binding.tabhost.setOnTabChangedListener(HomeTabChangeListener(tabController, this))

        // Each tab spec is keyed by the tab title and gets a hidden indicator, because the visible
        // bar is drawn separately above. If the host is already attached and a fragment with that
        // tag exists and is attached, it is detached. commitAllowingStateLoss lets this commit
        // even after state has been saved.
        tabs.forEach { it ->
            val indicator: View = View(ServiceLocator.getAppContext())
            indicator.visibility = View.GONE
            val newTabSpec = binding.tabhost.newTabSpec(it.title).setIndicator(indicator)
            newTabSpec.setContent(TabContentFactory(binding.tabhost.tabContext))
            val tag = newTabSpec.tag
            val tabSpec = TabSpec(tag, it.clazz)
            if (binding.tabhost.attached) {
                val fragment = binding.tabhost.fragmentManager.findFragmentByTag(tag)
                tabSpec.fragment = fragment
                if (fragment != null && !fragment.isDetached) {
                    val fragmentManager = binding.tabhost.fragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.detach(tabSpec.fragment)
                    transaction.commitAllowingStateLoss()
                }
            }
            binding.tabhost.tabs.add(tabSpec)
            binding.tabhost.addTab(newTabSpec)
        }
        // Starts on the camera tab, the same index as DEFAULT_INDEX.
        binding.tabhost.setCurrentTab(0)
        //keyBoard show and hidden
        navigationActivity?.let {
            // A reported height of 0 or less is treated as the keyboard being hidden.
            val listener = IntResultCallback { height -> refreshPadding(height <= 0) }
            KeyboardUtil.addKeyboardListener((it.window), -8, listener)
        }
        // These LiveData live in ChatViewModel's companion and are shared by every instance.
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed.
        ChatViewModel.switchTabEvent.observe(
            viewLifecycleOwner, LiveDataFunctionObserver(3, HomeTabLambda(this, 1))
        )
        ChatViewModel.textEvent.observe(
            viewLifecycleOwner, LiveDataFunctionObserver(3, HomeStringLambda(this))
        )
        ChatViewModel.refreshTabEvent.observe(
            viewLifecycleOwner, LiveDataFunctionObserver(3, HomeTabLambda(this, 2))
        )
        Log.i(TAG, "onViewCreated")
        // Posted to the main handler, so it runs after the current setup pass returns.
        MainThreadPoster.handler.post(HomeRefreshTask(this, 0))
        // Runs on the IO dispatcher in the view model's scope, so it is cancelled when this
        // fragment's view model is cleared.
        getViewModel().viewModelScope.launch(Dispatchers.IO, block = HomeLoadCoroutine())
    }

    companion object {
        private const val TAG = "HomeFragment"
        const val DEFAULT_INDEX = 0
        /**
         * 56dp in pixels, the same bottom padding refreshPadding restores when the keyboard hides.
         */
        private val bottomViewHeight2 = DensityUtil.dpToPx(DeviceUtils.application, 56.0f)
    }

    /**
     * Publishes the received index through the view model's resultIndex LiveData for its
     * observers.
     */
    override fun onResult(i: Int) {
        getViewModel().resultIndex.value = i
    }

}
