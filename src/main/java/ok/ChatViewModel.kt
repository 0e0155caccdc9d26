package ok

import androidx.lifecycle.MutableLiveData
import app.fragment.base.ObservableViewModel

/**
 * The home screen's view model. The companion's LiveData are shared by every home and chat page.
 */
class ChatViewModel : ObservableViewModel() {

    val cameraType = MutableLiveData<Int>()

    /** The camera tab's name for [cameraType], the mode home's camera direction asks for. */
    val cameraActionType: MutableLiveData<Int> get() = cameraType

    val resultIndex = MutableLiveData<Int>()

    companion object {
        @JvmStatic
        val messageLiveData = MutableLiveData<Any>()

        @JvmStatic
        val statusLiveData = MutableLiveData<Any>()

        @JvmStatic
        val loginState = MutableLiveData<Int>()

        /** Refresh codes for the home tabs: 1 checks for the points-merge dialog, 2 refetches. */
        @JvmStatic
        val switchTabEvent = MutableLiveData<Int>()

        /** A non-empty string is opened by the home page as a reading page. */
        @JvmStatic
        val textEvent = MutableLiveData<String>()

        /** A positive time stamp rebuilds the Mine tab. */
        @JvmStatic
        val refreshTabEvent = MutableLiveData<Long>()

        /** 2 when the user merges points into the subscription, 0 when declined. */
        @JvmStatic
        val pointUseWhenPurchase = MutableLiveData<Int>()

        @JvmStatic
        fun openUrl(url: String) {
            textEvent.postValue(url)
        }
    }
}
