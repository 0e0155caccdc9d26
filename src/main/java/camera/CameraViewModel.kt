package camera

import androidx.lifecycle.MutableLiveData
import app.fragment.base.ObservableViewModel

/**
 * The camera page's view model: whether the one-time full-page tips (mode 212) are on screen.
 */
class CameraViewModel : ObservableViewModel() {
    @JvmField
    val needShowFullPageTips = MutableLiveData(false)
}
