package app.chat

import android.view.View
import androidx.navigation.ActionOnlyNavDirections as ToastMessage

// One listener for two toolbar buttons, told apart by index
class ToolbarClickListener(val owner: MainChatFragment, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Index 0 follows the action 0x7f0a005a where the current destination has it; every other
        // index stops the current reply.
        when (actionId) {
            0 -> {
                owner.openRoute(ToastMessage(2131361882))
            }
            else -> {
                owner.stopReply()
            }
        }
    }
}
