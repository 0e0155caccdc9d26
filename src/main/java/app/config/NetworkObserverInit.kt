package app.config

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.core.ServiceLocator
import com.gardera.quizai.utils.NetworkObserver

object NetworkObserverInit : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        // Starts at false so observers read disconnected until the first check writes a result.
        val liveData = MutableLiveData<Boolean>(false)
        
        NetworkObserver(ServiceLocator.appContext) { isConnected ->
            Log.e("NetworkObserver", "isConnected $isConnected")
            liveData.postValue(isConnected)
        }.checkNetworkState()
        return liveData
    }
}
