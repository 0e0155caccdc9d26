/*
 * Turns a tab id into a tab index, restyles the window and bottom bar backgrounds for that index,
 * and moves the bottom bar's selection from the previously selected tab to the new one. The index
 * comes from matching the id against the titles of the TabItem entries in the collector's params.
 * State is carried between calls by the bottom view: selectedIndex of -1 marks that nothing was
 * selected yet, and pendingIndex keeps the previous selection so that its icon and text can be put
 * back to the unselected look. After the new and previous tabs are styled, every other tab is
 * reset. Finally the switch time is recorded or, for one tab id, the fragment's title reset is
 * queued as an idle handler.
 */
package ok

import android.graphics.Typeface
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TextView
import app.stats.StatParamCollector
import com.airbnb.lottie.LottieAnimationView
import com.gardera.quizai.databinding.FragmentHomeBinding
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.utils.DarkModeUtils
import com.gardera.quizai.views.BottomTabContainerView
import com.gardera.quizai.views.TabItem
import startup.TabSwitchRecord
import app.fragment.base.resetTitle
import z1.TabAnimatorListener

/**
 * The collector's params list must hold TabItem entries in the same order as the tabs, because a
 * position in that list is used directly as the bottom bar index.
 */
class HomeTabChangeListener(
    val tabController: StatParamCollector,
    val fragment: HomeFragment
) : TabHost.OnTabChangeListener {
    /**
     * The tab id may be null; a null id matches only a TabItem whose title is also null, so
     * otherwise it falls through to index 0.
     */
    override fun onTabChanged(str: String?) {
        Log.e("HomeFragment", "setOnTabChangedListener: tabId->$str ")
        val androidxFragmentStatParamCollector: StatParamCollector = tabController
        // Takes the first position whose TabItem title equals the id, or 0 when none matches. For
        // example, with titles Home, Chat and Mine and id Chat, the result is 1. The params!!
        // calls throw if params is null, and a non-TabItem entry fails the cast.
        val setCurrentTab: Int = (0 until androidxFragmentStatParamCollector.params!!.size).firstOrNull { index ->
            (androidxFragmentStatParamCollector.params!![index] as TabItem).title == str
        } ?: 0
        Log.e("HomeFragment", "setOnTabChangedListener: selectIndex->$setCurrentTab ")
        try {
            // Tab 0 gets one window background and every other tab gets the other one.
            // requireActivity throws when the fragment is not attached to an activity, so the call
            // sits in a try block and a failure is only logged.
            fragment.requireActivity().getWindow().setBackgroundDrawableResource(if (setCurrentTab == 0) 2131100968 else 2131101276)
        } catch (e: Exception) {
            Log.e("HomeFragment", "initBottomNav: setBackgroundDrawableResource(R.color.transparent)  Exception ->$e")
        }
        // Tab 0 gets a fixed bottom bar background, and tab 1 gets one of two resources chosen by
        // night mode. Every other index leaves the previous background in place.
        if (setCurrentTab != 0) {
            if (setCurrentTab == 1) {
                (fragment.binding as FragmentHomeBinding).bottomView.setBackgroundResource(if (DarkModeUtils.isNightMode()) 2131099842 else 2131099894)
            }
        } else {
            (fragment.binding as FragmentHomeBinding).bottomView.setBackgroundResource(2131231249)
        }
        val bottomTabContainerView: BottomTabContainerView = (fragment.binding as FragmentHomeBinding).bottomView
        // selectedIndex still holds the previous selection here. A value of -1 means this is the
        // first selection, which is handled by the else branch further down.
        val i5 = bottomTabContainerView.selectedIndex
        if (i5 != -1) {
            // Keeps the old index before selectedIndex is overwritten. For example, moving from
            // tab 2 to tab 0 leaves pendingIndex 2 and selectedIndex 0, and both indexes are used
            // below.
            bottomTabContainerView.pendingIndex = i5
            bottomTabContainerView.selectedIndex = setCurrentTab
            Log.e("BottomTabContainerView", "selectCurrentTabIndex: lastSelectIndex = " + i5 + "  currentIndex = " + setCurrentTab + " ")
            val list = bottomTabContainerView.tabs
            // With a null tab list, no tab views are touched.
            if (list != null) {
                if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
                    val lottieAnimationView = (list[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(0) as LottieAnimationView
                    if (lottieAnimationView.isAnimating()) {
                        lottieAnimationView.cancelAnimation()
                    }
                    lottieAnimationView.setRepeatCount(1)
                    lottieAnimationView.setRepeatCount(0)
                    if (bottomTabContainerView.selectedIndex == 0) {
                        lottieAnimationView.setAnimation("nulldata.json")
                        lottieAnimationView.setImageAssetsFolder("nullimages")
                    } else {
                        lottieAnimationView.setAnimation(if (DarkModeUtils.isNightMode()) "nulldata.json" else "nulldata.json")
                        lottieAnimationView.setImageAssetsFolder(if (DarkModeUtils.isNightMode()) "nullimages" else "nullimages")
                    }
                    lottieAnimationView.playAnimation()
                    lottieAnimationView.removeAllAnimatorListeners()
                    lottieAnimationView.addAnimatorListener(TabAnimatorListener(lottieAnimationView, list[bottomTabContainerView.selectedIndex]))
                    val lottieAnimationView1 = (list[bottomTabContainerView.pendingIndex].container as LinearLayout).getChildAt(0) as LottieAnimationView
                    Log.e("BottomTabContainerView", "selectCurrentTabIndex: lastSelectIndex = " + bottomTabContainerView.pendingIndex + "  removeAllAnimatorListeners  isAnimating ->" + lottieAnimationView1.isAnimating() + " ")
                    lottieAnimationView1.removeAllAnimatorListeners()
                    if (lottieAnimationView1.isAnimating()) {
                        lottieAnimationView1.cancelAnimation()
                    }
                    lottieAnimationView1.clearAnimation()
                    if (bottomTabContainerView.selectedIndex == 0) {
                        lottieAnimationView1.setImageResource(0)
                    } else {
                        lottieAnimationView1.setImageResource(if (DarkModeUtils.isNightMode()) 0 else 0)
                    }
                    val textView = (list[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(1) as TextView
                    if (bottomTabContainerView.selectedIndex == 0) {
                        textView.setTextColor(textView.getContext().getColorStateList(2131100846))
                    } else {
                        textView.setTextColor(textView.getContext().getColorStateList(2131100845))
                    }
                    textView.setSelected(true)
                    textView.setTypeface(Typeface.DEFAULT_BOLD)
                    val textView1 = (list[bottomTabContainerView.pendingIndex].container as LinearLayout).getChildAt(1) as TextView
                    if (bottomTabContainerView.selectedIndex == 0) {
                        textView1.setTextColor(textView1.getContext().getColorStateList(2131100846))
                    } else {
                        textView1.setTextColor(textView1.getContext().getColorStateList(2131100845))
                    }
                    textView1.setSelected(false)
                    textView1.setTypeface(Typeface.DEFAULT)
                } else {
                    // Logs the new tab's container and its first two children. The casts below
                    // assume child 0 is a LottieAnimationView and child 1 is a TextView.
                    Log.e("BottomTabContainerView", "selectCurrentTabIndex:  " + list[bottomTabContainerView.selectedIndex].container)
                    Log.e("BottomTabContainerView", "selectCurrentTabIndex:  " + (list[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(0))
                    Log.e("BottomTabContainerView", "selectCurrentTabIndex:  " + (list[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(1))
                    val imageView = (list[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(0) as LottieAnimationView
                    Log.e("BottomTabContainerView", "selectCurrentTabIndex: setImageDrawable ")
                    // Any running animation is stopped before the static icon is set, so that the
                    // icon is not replaced by later animation frames.
                    if (imageView.isAnimating()) {
                        imageView.cancelAnimation()
                    }
                    imageView.clearAnimation()
                    // The new tab shows its own iconRes drawable in the selected state.
                    imageView.setImageDrawable(imageView.getContext().getDrawable(list[bottomTabContainerView.selectedIndex].iconRes))
                    imageView.setSelected(true)
                    val imageView1 = (list[bottomTabContainerView.pendingIndex].container as LinearLayout).getChildAt(0) as LottieAnimationView
                    if (imageView1.isAnimating()) {
                        imageView1.cancelAnimation()
                    }
                    imageView1.clearAnimation()
                    // The previous tab gets its iconRes drawable back and loses the selected
                    // state.
                    imageView1.setImageDrawable(imageView1.getContext().getDrawable(list[bottomTabContainerView.pendingIndex].iconRes))
                    imageView1.setSelected(false)
                    val textView2 = (list[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(1) as TextView
                    // The color list is chosen from selectedIndex, so whether it is tab 0 decides
                    // the color. The previous tab's text below uses the same rule, so both tabs
                    // share one color list and differ only in selected state and typeface.
                    if (bottomTabContainerView.selectedIndex == 0) {
                        textView2.setTextColor(textView2.getContext().getColorStateList(2131100846))
                    } else {
                        textView2.setTextColor(textView2.getContext().getColorStateList(2131100845))
                    }
                    textView2.setSelected(true)
                    textView2.setTypeface(Typeface.DEFAULT_BOLD)
                    val textView3 = (list[bottomTabContainerView.pendingIndex].container as LinearLayout).getChildAt(1) as TextView
                    if (bottomTabContainerView.selectedIndex == 0) {
                        textView3.setTextColor(textView3.getContext().getColorStateList(2131100846))
                    } else {
                        textView3.setTextColor(textView3.getContext().getColorStateList(2131100845))
                    }
                    textView3.setSelected(false)
                    textView3.setTypeface(Typeface.DEFAULT)
                    // The containers' selected state is set as well as the children's, so the
                    // whole tab item shows the new selection.
                    list[bottomTabContainerView.selectedIndex].container.setSelected(true)
                    list[bottomTabContainerView.pendingIndex].container.setSelected(false)
                }
            }
        } else {
            // First selection: there is no previous tab to restore, so only the new tab is styled.
            Log.e("BottomTabContainerView", "selectCurrentTabIndex:  first==== index -> " + setCurrentTab)
            bottomTabContainerView.selectedIndex = setCurrentTab
            val list2 = bottomTabContainerView.tabs
            if (list2 != null) {
                if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
                    val lottieAnimationView2 = (list2[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(0) as LottieAnimationView
                    if (lottieAnimationView2.isAnimating()) {
                        lottieAnimationView2.cancelAnimation()
                    }
                    lottieAnimationView2.setRepeatCount(1)
                    lottieAnimationView2.setRepeatCount(0)
                    if (bottomTabContainerView.selectedIndex == 0) {
                        lottieAnimationView2.setAnimation("nulldata.json")
                        lottieAnimationView2.setImageAssetsFolder("nullimages")
                    } else {
                        lottieAnimationView2.setAnimation(if (DarkModeUtils.isNightMode()) "nulldata.json" else "nulldata.json")
                        lottieAnimationView2.setImageAssetsFolder(if (DarkModeUtils.isNightMode()) "nullimages" else "nullimages")
                    }
                    lottieAnimationView2.playAnimation()
                    lottieAnimationView2.removeAllAnimatorListeners()
                    lottieAnimationView2.addAnimatorListener(TabAnimatorListener(lottieAnimationView2, list2[bottomTabContainerView.selectedIndex]))
                    val textView4 = (list2[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(1) as TextView
                    if (bottomTabContainerView.selectedIndex == 0) {
                        textView4.setTextColor(textView4.getContext().getColorStateList(2131100846))
                    } else {
                        textView4.setTextColor(textView4.getContext().getColorStateList(2131100845))
                    }
                    textView4.setSelected(true)
                    textView4.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    // The text is styled before the icon here. It uses the same color rule and
                    // bold typeface as a later selection.
                    val textView5 = (list2[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(1) as TextView
                    if (bottomTabContainerView.selectedIndex == 0) {
                        textView5.setTextColor(textView5.getContext().getColorStateList(2131100846))
                    } else {
                        textView5.setTextColor(textView5.getContext().getColorStateList(2131100845))
                    }
                    textView5.setSelected(true)
                    textView5.setTypeface(Typeface.DEFAULT_BOLD)
                    val imageView2 = (list2[bottomTabContainerView.selectedIndex].container as LinearLayout).getChildAt(0) as LottieAnimationView
                    if (imageView2.isAnimating()) {
                        imageView2.cancelAnimation()
                    }
                    imageView2.clearAnimation()
                    // Here the icon is set through setImageResource with the tab's iconRes, not
                    // through a drawable loaded from the context.
                    imageView2.setImageResource(list2[bottomTabContainerView.selectedIndex].iconRes)
                    imageView2.setSelected(true)
                }
            }
        }
        val list = bottomTabContainerView.tabs
        // A null tab list gives a size of 0, so the reset loop does not run.
        val size: Int = if (list != null) list.size else 0
        for (i in 0 until size) {
            // The new and previous tabs were already styled above. Every other tab is put back to
            // its unselected look, so no stale selection remains from earlier calls.
            if (i != bottomTabContainerView.selectedIndex && i != bottomTabContainerView.pendingIndex) {
                val tabs = bottomTabContainerView.tabs
                if (tabs != null) {
                    val viewGroup = tabs[i].container as LinearLayout
                    if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
                        val lottieAnimationView3 = viewGroup.getChildAt(0) as LottieAnimationView
                        if (lottieAnimationView3.isAnimating()) {
                            lottieAnimationView3.cancelAnimation()
                        }
                        lottieAnimationView3.clearAnimation()
                        if (bottomTabContainerView.selectedIndex == 0) {
                            lottieAnimationView3.setImageResource(0)
                        } else {
                            lottieAnimationView3.setImageResource(if (DarkModeUtils.isNightMode()) 0 else 0)
                        }
                        val textView7 = viewGroup.getChildAt(1) as TextView
                        if (bottomTabContainerView.selectedIndex == 0) {
                            textView7.setTextColor(textView7.getContext().getColorStateList(2131100846))
                        } else {
                            textView7.setTextColor(textView7.getContext().getColorStateList(2131100845))
                        }
                        textView7.setSelected(false)
                        textView7.setTypeface(Typeface.DEFAULT)
                    } else {
                        // Each other tab stops any animation, shows its own iconRes and drops the
                        // selected state on its icon, text and container. Its typeface is not
                        // reset in this branch.
                        val lottieAnimationView4 = viewGroup.getChildAt(0) as LottieAnimationView
                        if (lottieAnimationView4.isAnimating()) {
                            lottieAnimationView4.cancelAnimation()
                        }
                        lottieAnimationView4.clearAnimation()
                        lottieAnimationView4.setImageResource(tabs[i].iconRes)
                        lottieAnimationView4.setSelected(false)
                        val textView8 = viewGroup.getChildAt(1) as TextView
                        if (bottomTabContainerView.selectedIndex == 0) {
                            textView8.setTextColor(textView8.getContext().getColorStateList(2131100846))
                        } else {
                            textView8.setTextColor(textView8.getContext().getColorStateList(2131100845))
                        }
                        textView8.setSelected(false)
                        viewGroup.setSelected(false)
                    }
                }
            }
        }
        val context2 = fragment.getContext()
        // Without a context, for example when the fragment is detached, the string lookup below
        // cannot run. In that case neither the switch time nor the idle handler is set.
        if (context2 == null) {
            return
        }
        // A null id also differs from the string and so records a switch time.
        if (str != context2.getString(2132017691)) {
            // Records the current wall-clock time in milliseconds as the last tab switch.
            TabSwitchRecord.lastSwitchTime.value = System.currentTimeMillis()
        } else {
            // For this one tab id, the result of resetTitle is added as an idle handler on the
            // current thread's message queue. It therefore runs only once that queue has no
            // pending messages, after the layout work posted by the changes above.
            Looper.myQueue().addIdleHandler(fragment.resetTitle())
        }
    }
}
