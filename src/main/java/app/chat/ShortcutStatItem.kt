/*
 * Shortcut list item that, when clicked, sends a shortcut message through
 * SendShortcutMessageCoroutine on the IO dispatcher and records the use with several analytics
 * events.
 */
package app.chat

import app.analytics.DeliverEvents
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.utils.DarkModeUtils
import com.dradenor.nlog.statistics.Statistics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShortcutStatItem(shortcut: GetShortcutListResponse.ShortcutItem, viewModel: MainChatViewModel) : ShortcutRvItem(shortcut, null) {
    val viewModel: MainChatViewModel
    /**
     * Chosen once at construction, so a later night mode change does not alter this item's type.
     */
    private val iconRes = if (DarkModeUtils.isNightMode()) R.drawable.ic_btn_upload_frame_night else R.drawable.ic_btn_upload_frame

    override fun getItemType(): Int {
        return iconRes
    }

    init {
        this.viewModel = viewModel
    }

    override fun onItemClick() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SendShortcutMessageCoroutine(viewModel, shortcutItem).execute()
        }
        // These events fire right away, without waiting for the launched coroutine to finish or
        // succeed.
        Statistics.onNlogStatEvent("GUB_001", "Shortcut type", shortcutItem.sceneId.toString())
        DeliverEvents.trackAppsFlyer("all_function_used", HashMap())
        DeliverEvents.trackFirebaseWithDefaults("all_function_used")
        DeliverEvents.trackFacebookWithDefaults("all_function_used")
    }
}
