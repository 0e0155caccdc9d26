/*
 * Reports connectivity to a Boolean callback from three sources: a system network callback for
 * internet-capable networks, a receiver for device idle mode changes, and the process lifecycle.
 * The constructor registers all three, so the callback can fire at any time after init. Newly
 * available networks, idle-mode exits and app resumes re-read the active network and pass its
 * connected state. A lost network, idle mode without a battery-optimization exemption, or a
 * missing PowerManager reports false. The ConnectivityManager comes from one lazy value shared by
 * all instances.
 */
package com.gardera.quizai.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getSystemService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.tencent.mars.xlog.Log

class NetworkObserver(context: Context, callback: (Boolean) -> Unit) : DefaultLifecycleObserver {

    val callback: (Boolean) -> Unit = callback

    /**
     * The cast is needed because the shared lazy value is typed Any?; provider code 6 returns a
     * ConnectivityManager.
     */
    private val connectivityManager: ConnectivityManager
        get() = connectivityManagerLazy.value as ConnectivityManager


    /**
     * onAvailable reports the active network's state instead of true outright, while onLost
     * reports false without checking whether another network remains.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            checkNetworkState()
        }

        override fun onLost(network: Network) {
            postLostInfo()
        }
    }

    /**
     * If no PowerManager can be obtained, the change is reported as offline.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getSystemService(context, PowerManager::class.java)?.let { powerManager ->
                val ignoringOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
                Log.e(TAG, "ACTION_DEVICE_IDLE_MODE_CHANGED. isDeviceIdleMode: ${powerManager.isDeviceIdleMode}. isIgnoringOptimizations: $ignoringOptimizations")
                // Idle mode counts as offline only when the app is not exempt from battery
                // optimizations; otherwise the current state is re-read.
                if (powerManager.isDeviceIdleMode && !ignoringOptimizations) {
                    postLostInfo()
                    return
                }
                checkNetworkState()
            } ?: kotlin.run {
                postLostInfo()
            }
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
        // The receiver is registered on the application context, so it does not depend on the
        // lifetime of the given context; on API 26 and above it is registered as not exported.
        val filter = IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        val applicationContext = context.applicationContext
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.registerReceiver(applicationContext, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            applicationContext.registerReceiver(receiver, filter)
        }
        // Observing the process lifecycle makes onResume run each time the app as a whole returns
        // to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    private fun postLostInfo() {
        callback.invoke(false)
    }

    /**
     * Reports and returns whether the active network is connected; no active network counts as
     * false.
     */
    fun checkNetworkState(): Boolean {
        val hasNetwork = connectivityManager.activeNetworkInfo?.isConnected ?: false
        Log.i(TAG, "postCurrentState hasNetwork :$hasNetwork")
        callback.invoke(hasNetwork)
        return hasNetwork
    }



    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val hasNetwork = connectivityManager.activeNetworkInfo?.isConnected ?: false
        Log.i(TAG, "onStart hasNetwork :$hasNetwork")

    }

    /**
     * If the app is offline on resume, it checks once more after 2000 ms and reports whatever that
     * second check finds.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (checkNetworkState().not()) {
            Log.i(TAG, "onResume offline retry")
            MainThreadPoster.post(2000L) { checkNetworkState() }
        }
    }

    companion object {
        /**
         * Held in the companion, so every NetworkObserver shares one ConnectivityManager, created
         * on the first access during init.
         */
        private val connectivityManagerLazy = lazy(DeviceInfoProvider.connectivityManagerProvider)
        private val TAG = "NetworkObserver"
    }

}
