/*
 * Shortcut entry that clears the take-photo guide flag on click, then asks the view model to
 * handle action 202 for the item's scene id.
 */
package app.chat

import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.utils.DarkModeUtils
import app.config.AppPreferences

class PhotoShortcutItem(
    item: GetShortcutListResponse.ShortcutItem, val viewModel: MainChatViewModel
) :
    ShortcutRvItem(item, null) {
    /**
     * Picked once when the item is built, so a later night-mode switch does not change it.
     */
    private val iconRes = if (DarkModeUtils.isNightMode()) {
        2131231518
    } else {
        2131231517
    }

    override fun getItemType(): Int {
        return iconRes
    }

    override fun onItemClick() {
        //设置是否显示过拍照页面
        AppPreferences.isGuideToTakePhoto = false
        val actionId = 202
        viewModel.onShortcutClicked(
            actionId, shortcutItem.sceneId
        )
    }
}
