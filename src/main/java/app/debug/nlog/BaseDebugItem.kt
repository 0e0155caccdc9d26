/*
 * Defaults for a debug menu row: not checked, always enabled, an empty subtitle, the item_debug
 * layout, and a click that only passes through DebugMenuHandler's gate with an empty body.
 */
package app.debug.nlog

import android.view.View
import com.gardera.quizai.R
import com.gardera.quizai.databinding.ObservableRvItem
import com.gardera.quizai.views.LabelText

abstract class BaseDebugItem : ObservableRvItem() {

    /**
     * True only for AdDebugItem unless a subclass overrides it.
     */
    open val isSwitchable: Boolean
        get() = this is AdDebugItem

    open val checked: Boolean
        get() = false

    @JvmField
    val enabled = true

    abstract val title: LabelText

    open val subtitle: LabelText
        get() = LabelText.EMPTY

    override val layoutRes: Int
        get() = R.layout.item_debug

    open fun onItemSwitched(view: View, handler: ItemHandler, checked: Boolean) {
    }

    open fun onItemClicked(view: View, handler: ItemHandler) {
        (handler as DebugMenuHandler).onItemClick(view, this, NoOpAction)
    }
}
