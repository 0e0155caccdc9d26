/*
 * Builds the account tab, whose list rows re-read their data through updateInfo() whenever user
 * data changes, points change, the list is first laid out, the tab is shown again or the fragment
 * resumes. Membership info is pushed into the subscribe row's two text views, which are captured
 * each time that row attaches to the RecyclerView. Scrolling slides the header bar up until it
 * reaches the top; at that point the avatar shrinks from 44dp to 32dp, and it grows back once the
 * bar moves down again. Stat events for tab display are sent from onHiddenChanged and onResume.
 */
package com.gardera.quizai.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import app.user.UserManager
import ga.AppInfo
import app.fragment.base.LazyBottomPaddingFragment
import com.gardera.quizai.utils.AppInfoUtils
import com.gardera.quizai.R
import com.gardera.quizai.databinding.FragmentMineForPointsBinding
import com.gardera.quizai.views.GradeSelector
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import util.DensityUtil
import syrania.MineViewModel4Points
import syrania.MineClickListener
import syrania.MineLambda
import app.camera.LiveDataFunctionObserver
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gardera.quizai.databinding.ItemSubscribeBinding
import com.gardera.quizai.databinding.LongClickDispatcher
import points.PointsRepository
import app.config.AppPreferences
import app.stats.StatParamCollector

class MineFragment4Points : LazyBottomPaddingFragment<FragmentMineForPointsBinding>() {

    private val mineViewModel by lazy(LazyThreadSafetyMode.NONE) { MineViewModel4Points() }
    override fun getLayoutId() = R.layout.fragment_mine_for_points
    override fun getViewModel() = mineViewModel

    companion object {
        private const val TAG = "MineFragment4Points"
        const val ZERO = 0
    }

    var titleTextView: TextView? = null
    var subtitleTextView: TextView? = null
    var scrollOffset = ZERO
    var lastUpdateTime = 0L
    /**
     * Only reassigns layoutParams when the width actually changes, so repeated calls with the same
     * state do not request a new layout.
     */
    fun updateAvatarSize(isCollapsed: Boolean) {
        val newSize = if (isCollapsed) DensityUtil.dp2px(32f) else DensityUtil.dp2px(44f)
        val layoutParams = binding.mineAvatar.layoutParams
        if (layoutParams.width != newSize) {
            layoutParams.width = newSize
            layoutParams.height = newSize
            binding.mineAvatar.layoutParams = layoutParams
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top padding keeps content below the status bar; the bottom padding is set to zero
        // here.
        view.setPadding(0, AppInfo.getStatusBarHeight(activity), 0, ZERO)
        val paddingBottomCallback: (Int) -> Unit = {}
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            paddingBottomCallback(insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }

        UserManager.getUserLiveData().observe(viewLifecycleOwner) {
            mineViewModel.itemList.forEach { item -> item.updateInfo() }
        }

        UserManager.getUserLiveData().observe(viewLifecycleOwner, LiveDataFunctionObserver(4, MineLambda(0, this)))
        UserManager.getUserLiveData().observe(viewLifecycleOwner, LiveDataFunctionObserver(4, MineLambda(1, this)))
        mineViewModel.memberInfo.observe(viewLifecycleOwner, LiveDataFunctionObserver(4, MineLambda(2, this)))
        // The subscribe card is the points row: its two texts show the membership status.
        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val row = DataBindingUtil.getBinding<ViewDataBinding>(view) as? ItemSubscribeBinding ?: return
                titleTextView = row.tvDes
                subtitleTextView = row.tvRewardVideoSubscribe
                // Applies the current membership value right away, so a freshly bound row does not
                // wait for the next memberInfo emission. A null value is passed through as is.
                MineLambda(2, this@MineFragment4Points)(mineViewModel.memberInfo.value)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })

        PointsRepository.pointsLiveData.observe(viewLifecycleOwner) {
            mineViewModel.itemList.forEach { item -> item.updateInfo() }
        }
        binding.versionTv.text = "Version: V" + AppInfoUtils.versionName
        binding.versionTv.setOnClickListener(MineClickListener(0, this))

        binding.recyclerView.post {
            mineViewModel.itemList.forEach { item -> item.updateInfo() }
        }
        binding.mineModifyGradeTv.visibility = View.VISIBLE
        var textShow = GradeSelector.getGradeName(AppPreferences.selectGradeId)
        // The layout's default text stays when the grade id maps to no name.
        if (textShow.isNotEmpty())
            binding.mineModifyGradeTv.text = textShow
        binding.mineModifyGradeTv.setOnClickListener(MineClickListener(1, this))

        binding.debugEntrance.setOnLongClickListener(LongClickDispatcher(this, 1))
        var lastScrollY = 0
        var isCollapsed = false
        var barTranslationY = 0f
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY == lastScrollY) return@OnScrollChangeListener
            lastScrollY = scrollY
            // The bar moves up with the content until it reaches the top
            val offset = (barTranslationY - scrollY).coerceAtLeast(0f)
            binding.barLayout.translationY = offset
            val collapsed = offset <= 0f
            // updateAvatarSize runs only when the header crosses between collapsed and expanded,
            // not on every scroll step.
            if (collapsed != isCollapsed) {
                isCollapsed = collapsed
                updateAvatarSize(collapsed)
            }
        })
        val bar = binding.barLayout
        // Captures the bar's laid-out starting offset. Until this runs, barTranslationY is 0, so
        // any scroll counts as collapsed.
        bar.doOnLayout {
            barTranslationY = binding.barLayout.translationY
        }
        StatParamCollector.reportTabContent("3")
    }

    /**
     * Hiding or showing the fragment as a tab does not trigger onResume, so this handler refreshes
     * the rows and logs the display event when the tab becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e(TAG, "onHiddenChanged, hidden: $hidden")
        if (!hidden) {
            mineViewModel.itemList.forEach { it.updateInfo() }
            Statistics.onNlogStatEvent("H6B_001")
            StatParamCollector.reportTabContent("3")
        }
    }

    override fun onResume() {
        super.onResume()
        mineViewModel.itemList.forEach { it.updateInfo() }
        // The event is skipped while the tab is hidden, so resuming the activity with another tab
        // on top does not count as a display of this tab.
        if (!isHidden) Statistics.onNlogStatEvent("H6B_001")
    }


}
