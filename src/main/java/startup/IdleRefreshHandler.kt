package startup

import android.os.MessageQueue
import androidx.activity.DispatchRunnable
import com.gardera.quizai.ui.MainActivity
import com.tencent.mars.xlog.Log
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class IdleRefreshHandler(private val activity: MainActivity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        val viewModel = activity.getViewModel()
        Log.e("MainViewModel", "stopRefreshConfig")
        // Stops any earlier scheduler first, so repeated idle calls never leave two refresh loops
        // running.
        viewModel.scheduler?.shutdownNow()
        viewModel.scheduler = null
        Log.e("MainViewModel", "startRefreshConfig")
        if (viewModel.scheduler == null) {
            viewModel.scheduler = ScheduledThreadPoolExecutor(
                viewModel.poolSize, viewModel.threadFactory
            )
        }
        viewModel.scheduler?.let { scheduler ->
            val task = DispatchRunnable(viewModel, 13)
            // The first run comes after timeoutMillis, then it repeats every timeoutMillis
            // milliseconds.
            scheduler.scheduleAtFixedRate(
                task, viewModel.timeoutMillis, viewModel.timeoutMillis, TimeUnit.MILLISECONDS
            )
        }
        // Returning false removes this handler from the queue, so it runs once per registration.
        return false
    }
}
