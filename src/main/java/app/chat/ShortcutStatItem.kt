package app.chat

import app.analytics.DeliverEvents
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.utils.DarkModeUtils
import com.dradenor.nlog.statistics.Statistics
import coroutine.CoroutineLauncher
import dispatch.DispatcherHolder
import lifecycle.ActivityHolder

class ShortcutStatItem(shortcut: GetShortcutListResponse.ShortcutItem, viewModel: MainChatViewModel) : ShortcutRvItem(shortcut) {
    val viewModel: MainChatViewModel
    /**
     * Night mode is read once at construction, so the icon and item type stay fixed if the theme
     * later changes.
     */
    private val iconRes = if (DarkModeUtils.isNightMode()) R.drawable.ic_btn_upload_frame_night else R.drawable.ic_btn_upload_frame

    override fun getItemType(): Int {
        return iconRes
    }

    init {
        this.viewModel = viewModel
    }

    override fun onItemClick() {
        // Sending runs on the IO dispatcher in the view model's scope. The stats calls below fire
        // right after the launch, without waiting for the send.
        CoroutineLauncher.launch(ActivityHolder.scopeOf(viewModel), DispatcherHolder.io, 0, SendShortcutMessageCoroutine(viewModel, shortcutItem, null), 2)
        // The scene id is reported as a string.
        Statistics.onNlogStatEvent("GUB_001", "Shortcut type", shortcutItem.getSceneId().toString())
        DeliverEvents.logFirebaseEvent("all_function_used", HashMap())
        DeliverEvents.trackEvent("all_function_used")
        DeliverEvents.reportEvent("all_function_used")
    }
}
