/*
 * Checks that AppPreferences.networkState and the chat tab's networkUnavailableTips follow
 * connectivity. onLost and then onAvailable are fired on every network callback registered with
 * the ConnectivityManager shadow, and after each the test polls for both the state value and the
 * tips' visibility.
 */
package com.gardera.quizai.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.config.AppPreferences
import host.AppHost
import host.ChatPage
import org.junit.Assert.assertEquals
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
    fun losingTheNetworkIsNoticedAndTheChatTabSaysSo() {
        AppHost.startServer()
        val activity = ChatPage.launchHome().get()
        // Waits until the app has noted a network before checking that the tips are hidden.
        assertTrue(AppHost.runUntil { AppPreferences.networkState.value == true })
        val tips = ChatPage.open(activity).binding.networkUnavailableTips
        assertEquals(View.GONE, tips.visibility)
        val connectivity = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        // Calls each registered callback directly, as the system would when the active network is
        // lost.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        assertTrue(AppHost.runUntil { AppPreferences.networkState.value == false && tips.visibility == View.VISIBLE })
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        assertTrue(AppHost.runUntil { AppPreferences.networkState.value == true && tips.visibility == View.GONE })
    }
}
