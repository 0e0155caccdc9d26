package startup

import app.core.ServiceLocator
import app.config.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Prefetches the subscribe home data on the IO dispatcher, then continues on the main dispatcher. */
class LaunchInitializer {
    suspend operator fun invoke() {
        if (AppPreferences.inForeground) {
            // This launch is not awaited, so the main-thread step below may run before the fetch
            // completes.
            ServiceLocator.appScope.launch(Dispatchers.IO) { PrefetchConfig().invoke() }
        } else {
            withContext(Dispatchers.IO) { FetchSubscribeHome().invoke() }
        }
        withContext(Dispatchers.Main) { (EnterHomeLambda(2, null) as suspend CoroutineScope.() -> Unit).invoke(this) }
    }
}
