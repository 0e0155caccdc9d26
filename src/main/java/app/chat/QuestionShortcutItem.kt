/*
 * Shortcut entry whose item type follows night mode when it is built and whose click asks the view
 * model to handle action 203 for the item's scene id.
 */
package app.chat

import com.gardera.quizai.data.network.model.GetShortcutListResponse
import com.gardera.quizai.utils.DarkModeUtils

class QuestionShortcutItem(
    item: GetShortcutListResponse.ShortcutItem, val viewModel: MainChatViewModel
) :
    ShortcutRvItem(item, null) {
    private val iconRes = if (DarkModeUtils.isNightMode()) {
        2131231514
    } else {
        2131231513
    }

    override fun getItemType(): Int {
        return iconRes
    }

    override fun onItemClick() {
        val actionId = 203
        viewModel.onShortcutClicked(
            actionId, shortcutItem.sceneId
        )
    }
}
