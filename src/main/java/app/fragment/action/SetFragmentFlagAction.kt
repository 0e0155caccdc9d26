package app.fragment.action

import app.chat.MainChatFragment
import app.fragment.base.BaseBindingFragment
import app.fragment.base.FragmentAction
import app.fragment.base.FragmentActionBase

class SetFragmentFlagAction(private val enabled: Boolean) : FragmentActionBase(), FragmentAction {

    /**
     * Only MainChatFragment reacts; any other fragment ignores the flag.
     */
    override fun runOnFragment(fragment: BaseBindingFragment<*>) {
        (fragment as? MainChatFragment)?.run {
            updateSendButtons(enabled)
        }
    }
}
