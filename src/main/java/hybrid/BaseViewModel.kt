package hybrid

import androidx.lifecycle.MutableLiveData
import app.fragment.base.ObservableViewModel

/**
 * View model of a web page screen.
 */
open class BaseViewModel : ObservableViewModel() {
    companion object {
        /**
         * Events that the hybrid page sends to the screen hosting it.
         */
        val hybridEvent = MutableLiveData<Any?>()
    }
}
