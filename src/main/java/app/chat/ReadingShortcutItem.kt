/*
 * Shortcut entry that, on click, sends the resumed navigation activity to the reading screen and
 * records a statistics event with the item's scene id. Both happen only while the stat-param
 * collector reports enabled. Its item type is picked from night mode when it is built.
 */
package app.chat

import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.utils.DarkModeUtils
import com.dradenor.nlog.statistics.Statistics
import app.config.ActivityTracker
import app.navigation2.ActionGlobalHomeFragment
import app.stats.StatParamCollector

class ReadingShortcutItem(
    item: GetShortcutListResponse.ShortcutItem,
    viewModel: MainChatViewModel
) : ShortcutRvItem(item, null) {

    private val iconRes = if (DarkModeUtils.isNightMode()) {
        2131231520
    } else {
        2131231519
    }

    override fun getItemType() = iconRes

    override fun onItemClick() {
        // When this is false the click does nothing at all.
        if (StatParamCollector.isEnabled()) {
            // to reading
            (ActivityTracker.getResumedActivity() as? NavigationActivity<*>)
                ?.navigate(ActionGlobalHomeFragment(HomeDirectionArgs.GoToReading()))
            // Recorded even when the resumed activity is missing or not a NavigationActivity and
            // the navigation was skipped.
            Statistics.onNlogStatEvent(
                "GUB_001",
                "Shortcut type",
                shortcutItem.sceneId.toString()
            )
        }
    }
}
