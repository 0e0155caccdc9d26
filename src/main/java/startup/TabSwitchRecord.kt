package startup

import androidx.lifecycle.MutableLiveData

/**
 * When the home page last switched to a tab other than the profile tab (wall-clock ms).
 */
object TabSwitchRecord {
    @JvmStatic
    val lastSwitchTime = MutableLiveData<Long>()
}
