/*
 * Debug menu row whose type picks its behaviour: TYPE_SWITCH toggles a Boolean value, while
 * TYPE_ITEM opens a dialog built by createDialogView and stores what getEnteredValue returns on
 * OK. Both paths run through DebugMenuHandler.onItemClick, which may skip the body, and both
 * report changes with onItemUpdated.
 */
package app.debug.nlog

import android.content.Context
import android.view.View
import app.utils.findActivity
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog

abstract class DebugSettingItem(val type: Int) : SettingProperty() {

    override val isSwitchable: Boolean
        get() = when (type) {
            TYPE_SWITCH -> true
            else -> this is AdDebugItem
        }

    override val checked: Boolean
        get() = when (type) {
            // A switch item's value must be a Boolean, or this cast throws.
            TYPE_SWITCH -> value as Boolean
            else -> false
        }

    override fun onItemClicked(view: View, handler: ItemHandler) {
        when (type) {
            TYPE_ITEM -> {
                (handler as DebugMenuHandler).onItemClick(view, this) {
                    val dialog = QuestionAiBaseDialog(view.findActivity())
                    dialog.setTitle(title.resolve(view.resources))
                    dialog.setView(createDialogView(view.context))
                    dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
                        setText(android.R.string.ok)
                        onClick {
                            val value = getEnteredValue()
                            // The base getEnteredValue returns null, so without an override OK
                            // keeps the dialog open and never stores anything.
                            if (value != null) {
                                doNotDismiss = false
                                this@DebugSettingItem.value = value
                                (handler as DebugMenuHandler).onItemUpdated(view, this@DebugSettingItem)
                            } else {
                                // Keep the dialog open until a value is entered
                                doNotDismiss = true
                            }
                        }
                    }
                    dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE, CancelButtonSetup.instance)
                    dialog.show()
                }
            }
            else -> {
                // Refresh the bound switch state
                notifyPropertyChanged(2)
                (handler as DebugMenuHandler).onItemClick(view, this) {
                    // Toggles the stored value and redraws again; the earlier redraw has already
                    // reset the switch in case the handler skips this body, as it does for the
                    // tracking item.
                    value = !(value as Boolean)
                    notifyPropertyChanged(2)
                    (handler as DebugMenuHandler).onItemUpdated(view, this)
                }
            }
        }
    }

    override fun onItemSwitched(view: View, handler: ItemHandler, checked: Boolean) {
        when (type) {
            TYPE_SWITCH -> {
                // Only a real change toggles: value false and the switch turned on gives true !=
                // false, so the click path flips value to true.
                if (value != checked) {
                    onItemClicked(view, handler)
                }
            }
            else -> super.onItemSwitched(view, handler, checked)
        }
    }

    open fun getEnteredValue(): String? = null

    open fun createDialogView(context: Context): View = View(context)

    companion object {
        const val TYPE_SWITCH = 1
        const val TYPE_ITEM = 0
    }
}
