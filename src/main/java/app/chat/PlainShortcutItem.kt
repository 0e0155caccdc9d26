/*
 * Shortcut list item whose item type is its drawable resource id and whose click does nothing.
 */
package app.chat

import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.GetShortcutListResponse

class PlainShortcutItem(shortcut: GetShortcutListResponse.ShortcutItem) : ShortcutRvItem(shortcut, null) {
    private val iconRes = R.drawable.bg_chat_chain

    override fun getItemType(): Int {
        return iconRes
    }

    override fun onItemClick() {
    }
}
