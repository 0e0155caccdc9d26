/*
 * Tracks which networks are currently available and reports connectivity to a NetworkObserver.
 * Each onAvailable adds the network and reports true. Each onLost removes it and reports whether
 * any remain.
 */
package com.gardera.quizai.utils

import android.net.ConnectivityManager
import android.net.Network
import com.tencent.mars.xlog.Log
import androidx.collection.ArraySet

class NetworkStateCallback(private val observer: NetworkObserver) : ConnectivityManager.NetworkCallback() {

    /**
     * An ArraySet holds each Network once. For example, with two networks up, losing one still
     * reports true.
     */
    private val networks = ArraySet<Network>(0)

    override fun onAvailable(network: Network) {
        Log.e("NetworkObserver", "onAvailable")
        networks.add(network)
        observer.callback(true)
    }

    override fun onLost(network: Network) {
        Log.e("NetworkObserver", "onLost")
        networks.remove(network)
        observer.callback(networks.isNotEmpty())
    }
}
