/*
 * Queues dynamic feature module names and installs them one at a time through
 * AISplitInstallManagerWrapper. start takes the head of the shared list and loads "feature_ai" if
 * it is missing. If it is already installed, start removes the wrapper's module name and sends the
 * next queued name into a buffered channel after a delay. One collector coroutine, launched by
 * start when none is active, loads the module for each name it receives.
 */
package com.gardera.quizai.utils.splitinstallmanager

import android.text.TextUtils
import com.gardera.quizai.utils.splitinstallmanager.ai.AISplitInstallManagerWrapper
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

object DynamicFeatureDownloadManager {

    const val TAG = "Dynamic_Download"
    /**
     * receiveAsFlow hands each name to only one collector, and start launches that collector
     * only once.
     */
    val _installedChannel: Channel<String> = Channel(Channel.BUFFERED)
    val installedFlow: Flow<String> = _installedChannel.receiveAsFlow()

    @Volatile
    private var collectorJob: Job? = null

    @Volatile
    private var list: MutableList<String> = arrayListOf(
        "feature_ai"
    )

    fun addOnFailure(string: String) {
        list.add(string)
    }

    fun getFirst(): String {
        // An empty string means nothing is queued, and callers check it with TextUtils.isEmpty.
        return if (list.isEmpty()) "" else list[0]
    }

    fun removeOnInstalledSuccessOrFailure(string: String) {
        list.remove(string)
    }

    fun sendInstalledEvent(string: String) {
        GlobalScope.launch {
            // Waits two seconds before handing the name to the collector.
            delay(2000L)
            _installedChannel.send(string)
        }
    }

    fun start() {
        if (list.isEmpty())
            return
        // The name leaves the list before any load starts, so retrying it needs addOnFailure.
        val name = list.removeFirst()

        when (name) {

            "feature_ai" -> {

                Log.e(TAG, "AISplitInstallManagerWrapper.isInstalledAd(feature_ai) " + AISplitInstallManagerWrapper.isInstalledAd("feature_ai"))

                if (!AISplitInstallManagerWrapper.isInstalledAd("feature_ai")) {
                    AISplitInstallManagerWrapper.loadAndLaunchModule("feature_ai") {
                        Log.e(TAG, "AISplitInstallManagerWrapper.loadAndLaunchModule onSuccessfulLoad================: ")
                    }
                } else {
                    removeOnInstalledSuccessOrFailure(AISplitInstallManagerWrapper.getModuleName())
                    // With the default list ["feature_ai"], the list is already empty here, so
                    // first is "" and no event is sent.
                    val first = getFirst()
                    Log.e(TAG, ":  next download ->" + first)

                    if (!TextUtils.isEmpty(first)) {
                        sendInstalledEvent(first)
                    }
                }
            }
        }

        // A null job also gives isActive != true, which covers the first call.
        if (collectorJob?.isActive != true) collectorJob = GlobalScope.launch {
            // collectLatest cancels handling of an earlier name once a newer one arrives.
            installedFlow.collectLatest {
                Log.e(TAG, ":  installedFlow collectLatest ->" + it)

                //开启当前队列中的下一个任务
                when (it) {
                    "feature_ai" -> {
                        if (!AISplitInstallManagerWrapper.isInstalledAd(AISplitInstallManagerWrapper.getModuleName())) {
                            AISplitInstallManagerWrapper.loadAndLaunchModule("feature_ai") {
                                Log.e(TAG, "AISplitInstallManagerWrapper.loadAndLaunchModule onSuccessfulLoad================: ")
                            }
                        }
                    }
                }
            }
        }
    }
}
