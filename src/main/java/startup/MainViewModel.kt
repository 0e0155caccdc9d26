/*
 * Holds startup state for the main screen: persisted fields that the startup functions read and
 * write, plus LiveData signals shared through the companion.
 */
package startup

import androidx.lifecycle.MutableLiveData
import app.fragment.base.ObservableViewModel
import com.gardera.quizai.data.preference.MMKVOwner
import com.gardera.quizai.data.preference.mmkvInt
import com.gardera.quizai.data.preference.mmkvLong
import com.gardera.quizai.data.preference.mmkvString
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory

class MainViewModel : ObservableViewModel(), MMKVOwner {

    val period = 60000L

    val corePoolSize = 1

    val threadFactory: ThreadFactory = Executors.defaultThreadFactory()

    var executor: ScheduledThreadPoolExecutor? = null

    /**
     * Cached init-config JSON. Empty means no cache, which sends versionUpgradeCheck down the
     * network path.
     */
    var initConfigData: String by mmkvString("")

    /**
     * Stays -1 until versionUpgradeCheck stores 1 or 2, which it does only while the value is
     * still -1.
     */
    var oldUserFlag: Int by mmkvInt(-1)

    var newUserTimeStamp: Long by mmkvLong(-1)

    companion object {
        @JvmStatic
        val startTimeLiveData: MutableLiveData<Long> = MutableLiveData(0L)

        @JvmStatic
        val timeStampLiveData: MutableLiveData<Long> = MutableLiveData(0L)

        @JvmStatic
        val refreshLiveData: MutableLiveData<Any> = MutableLiveData()

        // Set to true once startup finishes, on either the network path or the cache path.
        @JvmStatic
        val loadingLiveData = MutableLiveData(false)
    }
}
