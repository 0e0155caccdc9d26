package app.chat

import android.view.View
import toast.ToastMessage

// One listener for two toolbar buttons, told apart by index
class ToolbarClickListener(val owner: MainChatFragment, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Index 0 only shows a toast; every other index stops the current reply.
        when (actionId) {
            0 -> {
                owner.showToast(ToastMessage(2131361882))
            }
            else -> {
                owner.stopReply()
            }
        }
    }
}
