/*
 * Runs one of two fragment commands chosen by an integer code; the command only runs when the
 * fragment has the matching type.
 */
package app.fragment.action

import app.chat.BaseChatFragment
import app.config.ActivityTracker
import app.fragment.base.BaseBindingFragment
import app.fragment.base.FragmentAction
import app.fragment.base.FragmentActionBase
import com.gardera.quizai.ui.mine.MineFragment4Points
import com.gardera.quizai.views.dialog.VideoVipBenefitDialogUtil

class FragmentCommandAction(private val actionType: Int) : FragmentActionBase(), FragmentAction {

    override fun runOnFragment(fragment: BaseBindingFragment<*>) {
        // Code 0 shows the benefit dialog; every other value stops the chat reply, and nothing
        // happens when the fragment type does not match.
        when(actionType) {
            0 -> {
                if(fragment is MineFragment4Points) {
                    // The dialog needs a resumed activity; with none, the call is skipped.
                    ActivityTracker.getResumedActivity()?.let {
                        VideoVipBenefitDialogUtil.show(it)
                    }
                }
            }
            else -> {
                if(fragment is BaseChatFragment) {
                    fragment.stopReply()
                }
            }
        }
    }
}
