/*
 * Sets the requesting state of a fragment's send buttons when that fragment implements the nested
 * Target interface.
 */
package app.fragment.action

import app.fragment.base.BaseBindingFragment
import app.fragment.base.FragmentAction
import app.fragment.base.FragmentActionBase

class SetFragmentFlagAction(private val enabled: Boolean) : FragmentActionBase(), FragmentAction {

    /** Implemented by MainChatFragment. */
    interface Target {
        /**
         * isRequesting receives the action's enabled value.
         */
        fun updateSendButtons(isRequesting: Boolean)
    }

    override fun runOnFragment(fragment: BaseBindingFragment<*>) {
        (fragment as? Target)?.run {
            updateSendButtons(enabled)
        }
    }
}
