package com.gardera.quizai.ui

import android.content.Context
import android.net.ConnectivityManager
import app.config.AppPreferences
import host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In a class of its own: the app starts its connectivity observer once per process. */
@RunWith(RobolectricTestRunner::class)
class NetworkStateTest {
    @Test
    fun losingTheNetworkIsNoticed() {
        AppHost.startServer()
        AppHost.launch()
        assertTrue(AppHost.runUntil { AppPreferences.networkState.value == true })
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        assertTrue(AppHost.runUntil { AppPreferences.networkState.value == false })
    }
}
