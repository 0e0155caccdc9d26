package app.events

import androidx.lifecycle.MutableLiveData

/**
 * Login signal: UserManager posts 1 after a successful login, for the screens that wait on it.
 */
object LoginEvents {

    private val loginSignal = MutableLiveData<Int>()

    @JvmStatic
    fun loginSignal(): MutableLiveData<Int> = loginSignal
}
