package app.config

import androidx.lifecycle.MutableLiveData
import app.core.ServiceLocator
import com.gardera.quizai.utils.NetworkObserver

object NetworkObserverInit : Function0<MutableLiveData<Boolean>?> {
    override fun invoke(): MutableLiveData<Boolean>? {
        // Starts at false so observers read disconnected until the first check in callback case 0
        // writes a result.
        val liveData = MutableLiveData<Boolean>(false)
        
        NetworkObserver(ServiceLocator.appContext, ObserverCallback(liveData,0)).checkNetworkState()
        return liveData
    }
}
