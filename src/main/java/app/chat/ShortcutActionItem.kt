/*
 * Shortcut list item whose type is its drawable id; a click clears the take-photo guide flag, then
 * reports code 210 and the item's scene id to onShortcutClicked.
 */
package app.chat

import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.GetShortcutListResponse

class ShortcutActionItem(shortcut: GetShortcutListResponse.ShortcutItem, viewModel: MainChatViewModel) : ShortcutRvItem(shortcut, null) {
    val viewModel: MainChatViewModel
    private val iconRes = R.drawable.ic_btn_upload_image

    override fun getItemType(): Int {
        return iconRes
    }

    init {
        this.viewModel = viewModel
    }

    override fun onItemClick() {
        AppPreferences.isGuideToTakePhoto = false
        val sceneId = shortcutItem.sceneId
        viewModel.onShortcutClicked(210, sceneId)
    }
}
