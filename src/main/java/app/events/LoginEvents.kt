package app.events

import androidx.lifecycle.MutableLiveData
import ok.ChatViewModel

/**
 * Login signal: UserManager posts 1 after a successful login. It is the home's
 * ChatViewModel.switchTabEvent, whose code 1 checks whether to offer the points-merge dialog.
 */
object LoginEvents {

    @JvmStatic
    fun loginSignal(): MutableLiveData<Int> = ChatViewModel.switchTabEvent
}
