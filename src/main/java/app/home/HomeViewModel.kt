package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the home page; [cameraActionType] is the camera mode the camera tab
 * should show.
 */
class HomeViewModel : ViewModel() {
    val cameraActionType = MutableLiveData<Int>()
}
