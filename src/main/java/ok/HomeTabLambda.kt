/*
 * Handles three kinds of callback, chosen by action, and each expects its own argument type.
 * Action 0 takes a tab index: it selects that tab on the tabhost and sends statistics events.
 * Action 1 takes a nullable index that either schedules a delayed merge-dialog check or starts a
 * load on the IO dispatcher. Any other action takes a timestamp: it swaps one tab spec for a new
 * spec of the same tag built with MineFragment4Points, drops the cached and attached fragment of
 * the old spec, and resets the refresh event.
 */
package ok

import androidx.lifecycle.viewModelScope
import app.chat.HomeLoadCoroutine
import app.stats.StatParamCollector
import com.gardera.quizai.databinding.FragmentHomeBinding
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.mine.MineFragment4Points
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.views.TabSpec
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.state.SharedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeTabLambda(
    val fragment: HomeFragment,
    val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // A non-Int argument throws ClassCastException here.
                val index = p1 as Int
                when (index) {
                    // Index 1 and index 2 each send an extra event before the tab switch; other
                    // indexes send none.
                    1 -> Statistics.onNlogStatEvent("GUB_005", "chatPageFrom", "mainPage")
                    2 -> Statistics.onNlogStatEvent("HET_001", "discoverfrom", "1")
                }
                (fragment.binding as FragmentHomeBinding).tabhost.setCurrentTab(index)
                // Maps the index to a reported value. With the collector enabled, 0, 1, 2, 3 and 4
                // map to 0, 1, 4, 5 and 3; with it disabled, 0 to 3 map to themselves. Any other
                // index reports 0 in both cases. For example, index 2 reports "4" when enabled and
                // "2" when disabled.
                Statistics.onNlogStatEvent("GUC_016", "tabcontent", (if (StatParamCollector.isEnabled()) (if (index == 0) 0 else if (index == 1) 1 else if (index == 2) 4 else if (index == 3) 5 else if (index != 4) 0 else 3) else (if (index == 0) 0 else if (index == 1) 1 else if (index == 2) 2 else if (index == 3) 3 else 0)).toString())
            }
            1 -> {
                val index = p1 as Int?
                if (index == 1) {
                    // After 600 ms, HomeRefreshTask with action 1 checks the user state and may
                    // show the merge dialog. A null or other index does nothing.
                    MainThreadPoster.handler.postDelayed(HomeRefreshTask(fragment, 1), 600)
                } else if (index == 2) {
                    val viewModel = fragment.getViewModel()
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = HomeLoadCoroutine())
                }
            }
            else -> {
                val timeStamp = p1 as Long
                // A timestamp of zero or less leaves the tabs and the event unchanged.
                if (timeStamp > 0) {
                    val context = fragment.getContext()
                    if (context != null) {
                        val tabhost = (fragment.binding as FragmentHomeBinding).tabhost
                        val tabSpecs = tabhost.tabSpecs
                        var mineSpec: Pair<Int, TabSpec>? = null
                        // The loop does not stop at a match, so if several specs share the tag,
                        // the last one is replaced.
                        for (i in 0 until tabSpecs.size) {
                            val spec = tabSpecs[i]
                            if (context.getString(2132017691) == spec.tag) {
                                mineSpec = Pair(i, spec)
                            }
                        }
                        if (mineSpec != null) {
                            val intValue = mineSpec.first
                            val first = mineSpec.second
                            tabSpecs.remove(first)
                            // The new spec goes in at the old position, so the tab order is kept.
                            tabSpecs.add(intValue, TabSpec(context.getString(2132017691), MineFragment4Points::class.java))
                            val fragmentCache = tabhost.fragmentCache
                            if (fragmentCache[first.fragmentClass] != null) {
                                // The cached instance is keyed by the old spec's fragment class.
                                // Removing it lets the tabhost create a fresh fragment next time.
                                fragmentCache.remove(first.fragmentClass)
                            }
                            val beginTransaction = tabhost.fragmentManager.beginTransaction()
                            val oldFragment = tabhost.fragmentManager.findFragmentByTag(first.tag)
                            // The old fragment is removed only when its tab is not the one
                            // currently shown. commitAllowingStateLoss lets the commit go ahead
                            // even after the host state has been saved.
                            if (tabhost.currentTabSpec !== first && oldFragment != null) {
                                beginTransaction.remove(oldFragment).commitAllowingStateLoss()
                            }
                        }
                        // The event is reset to 0 after every positive timestamp, even when no matching
                        // spec was found.
                        ChatViewModel.refreshTabEvent.value = 0L
                        Log.e("HomeFragment", "rebuildMineFragment hasVip=" + SharedState.hasVip)
                    }
                }
            }
        }
    }
}
