/*
 * When the message queue it is added to goes idle, replaces the view model's scheduled executor
 * with a new one. It then schedules a repeating config request on that executor. Each tick
 * launches appConfigRequest in viewModelScope, so the request runs as a coroutine tied to the view
 * model rather than on the pool thread.
 */
package startup

import android.os.MessageQueue
import androidx.lifecycle.viewModelScope
import com.gardera.quizai.ui.MainActivity
import com.tencent.mars.xlog.Log
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class IdleRefreshHandler(private val activity: MainActivity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val viewModel = activity.getViewModel()
        Log.e("MainViewModel", "stopRefreshConfig")
        viewModel.executor?.shutdownNow()
        viewModel.executor = null
        Log.e("MainViewModel", "startRefreshConfig")
        if (viewModel.executor == null) {
            viewModel.executor = ScheduledThreadPoolExecutor(
                viewModel.corePoolSize, viewModel.threadFactory
            )
        }
        viewModel.executor?.let { scheduler ->
            val task = Runnable { viewModel.viewModelScope.launch { appConfigRequest(viewModel) } }
            // The first run comes after period, then it repeats every period
            // milliseconds.
            scheduler.scheduleAtFixedRate(
                task, viewModel.period, viewModel.period, TimeUnit.MILLISECONDS
            )
        }
        // Returning false removes this handler after a single run.
        return false
    }
}
