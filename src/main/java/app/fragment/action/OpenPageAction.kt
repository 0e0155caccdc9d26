package app.fragment.action

import app.fragment.base.BaseBindingFragment
import app.fragment.base.FragmentAction
import app.fragment.base.FragmentActionBase
import com.tencent.mars.xlog.Log

/**
 * Sent by the Mine Subscribe row when the user already has VIP and a subscription (page 0: the
 * membership benefits). The same job is FragmentCommandAction(0) (VideoVipBenefitDialogUtil.show
 * on MineFragment4Points); once FragmentCommandAction compiles, MineItem should send that one and
 * this class can go. Until then the event is only logged.
 */
class OpenPageAction(val page: Int) : FragmentActionBase(), FragmentAction {
    override fun runOnFragment(fragment: BaseBindingFragment<*>) {
        Log.i("OpenPageAction", "page=$page on ${fragment.javaClass.simpleName}")
    }
}
