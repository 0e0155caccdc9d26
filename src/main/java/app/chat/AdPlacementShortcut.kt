package app.chat

import app.core.ServiceLocator
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.utils.ResPosUtils
import com.gardera.quizai.utils.ToastHelper
import com.dradenor.nlog.statistics.Statistics

/**
 * RecyclerView item wrapper for advertisement placement shortcuts.
 * Handles display logic, statistics tracking, and user interaction for ad placements.
 * 
 * @param adPlacement Advertisement placement configuration data
 * @param viewModel Chat view model for state management
 * @param adPlacementId For logging
 */
class AdPlacementShortcut(
    adPlacement: GetShortcutListResponse.AdPlacement?,
    val viewModel: MainChatViewModel,
    val adPlacementId: Int
) : ShortcutRvItem(
    GetShortcutListResponse.ShortcutItem(
        0, 0, "", "", 0,
        GetShortcutListResponse.LanguageCard(emptyList(), 0, ""),
    ),
    adPlacement,
) {
    override val layoutRes = R.layout.item_shortcut_2
    // Drawable resource id
    private val iconRes = 2131231525

    override fun getItemType(): Int {
        return iconRes
    }

    init {
        // Each construction logs GUC_054, so every rebuild of the shortcut list logs it again.
        logAdStatistic("GUC_054")
    }

    /**
     * Handles ad shortcut item clicks. Validates ad activity timing,
     * removes expired ads, and processes valid ad links.
     */
    override fun onItemClick() {
        logAdStatistic("GUC_055")
        
        // Check if advertisement activity has expired
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        // A missing placement or end time counts as 0, so such an ad is treated as expired on the
        // first click.
        val endTime = adPlacement?.adPlacementActivityEndTime ?: 0L
        // The end time is compared in seconds. Equal to now still counts as active.
        val isAdExpired = currentTimeSeconds > endTime
        
        if (isAdExpired) {
            ToastHelper.showMessage(ServiceLocator.appContext.resources.getString(
                R.string.app_adspace_activity))
            // The item is removed by copying the list without it, then clearing and refilling
            // messageList.
            val list = viewModel.messageList.toMutableList()
            list.remove(this)
            viewModel.messageList.apply {
                clear()
                addAll(list)
            }
            return
        }
        
        // Open advertisement link if still active
        val adLink = adPlacement?.contentConfig?.chatShortcutContent?.jumpUrl
        if (adLink != null) {
            ResPosUtils.openUrl(adLink)
        }
    }

    /**
     * Logs advertisement statistics with placement and activity IDs.
     */
    fun logAdStatistic(eventId: String) {
        // When there is no placement, -1 is logged as the task id.
        val appPlacementId = adPlacement?.adPlacementActivityId ?: -1
        Statistics.onNlogStatEvent(
            eventId,
            "positionRes_id", adPlacementId.toString(),
            "positionTask_id", appPlacementId.toString()
        )
    }
}
