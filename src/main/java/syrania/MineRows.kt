package syrania

import com.gardera.quizai.R
import com.gardera.quizai.views.LabelText
import com.gardera.quizai.views.ResourceTextValue

/**
 * The rows of the Mine list. Each row is a single shared object; MineItem.onItemClick compares
 * against these objects, and the view model and MineLambda set their [MineItem.state]
 * (1 first row of a card, 2 last row, 0 middle).
 */

/** Subscribe card at the top (only while AppPreferences.isInitialized is false). */
object SubscribeItem : MineItem() {
    override val layoutRes: Int
        get() = R.layout.item_subscribe
    override val emptyHandler: LabelText = ResourceTextValue(R.string.mine_subscribe)
}

/** Blank spacer row under the header. */
object HeaderItem : MineItem() {
    override val layoutRes: Int
        get() = R.layout.item_mine_empty
    override val emptyHandler: LabelText = LabelText.EMPTY
}

object ClearChatHistoryItem : MineItem() {
    override val emptyHandler: LabelText = ResourceTextValue(R.string.mine_clear_chat_history)
}

object FeedbackItem : MineItem() {
    override val emptyHandler: LabelText = ResourceTextValue(R.string.mine_feedback)
}

object UseTermItem : MineItem() {
    override val emptyHandler: LabelText = ResourceTextValue(R.string.mine_use_term)
}

object HelperItem : MineItem() {
    override val emptyHandler: LabelText = ResourceTextValue(R.string.mine_helper)
}

object UserAgreementItem : MineItem() {
    override val emptyHandler: LabelText = ResourceTextValue(R.string.mine_user_agreement)
}

/** Appended while a user is logged in (MineLambda kind 0). */
object DeleteAccountItem : MineItem() {
    override val emptyHandler: LabelText = ResourceTextValue(R.string.mine_delete_account)
}
