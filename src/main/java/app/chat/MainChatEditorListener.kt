/*
 * Handles editor actions from the main chat's message input. A done action writes "\r\n" at the
 * selection end of sendMessageInput, reached through the fragment's binding, and consumes the
 * event. Any other action returns false and is left to the system.
 */
package app.chat

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.gardera.quizai.databinding.FragmentMainChatBinding

class MainChatEditorListener(private val fragment: MainChatFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        var consume = false
        // The done action inserts a line break at the cursor instead
        if (i == EditorInfo.IME_ACTION_DONE) {
            val selectionEnd = (fragment.binding as FragmentMainChatBinding).sendMessageInput.selectionEnd
            (fragment.binding as FragmentMainChatBinding).sendMessageInput.editableText.insert(selectionEnd, "\r\n")
            consume = true
        }
        return consume
    }
}
