package androidx.activity

import android.app.Application
import android.app.NotificationManager
import androidx.lifecycle.viewModelScope
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.utils.NetworkObserver
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch
import startup.MainViewModel
import startup.appConfigRequest

/**
 * kind selects both the action and the type target is cast to. A mismatched pair fails with
 * ClassCastException, and any kind other than 11 to 13 treats target as a NetworkObserver.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            11 -> {
                val application = target as Application
                (application.getSystemService("notification") as NotificationManager).cancelAll()
            }
            12 -> {
                val activity = target as MainActivity
                Log.i("MainActivity", " network request timeout=====")
                activity.handleRequestTimeout()
            }
            13 -> {
                val viewModel = target as MainViewModel
                viewModel.viewModelScope.launch { appConfigRequest(viewModel) }
            }
            else -> (target as NetworkObserver).refreshState()
        }
    }
}
