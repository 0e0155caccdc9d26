/*
 * Starts the app against a local HTTP receiver set up as the realtime nlog target in the debug
 * preferences. It taps the second home tab and waits for the GUB_005 event. The receiver records
 * each posted JSON body. The preferences must be written before StatisticsManagerInitializer runs
 * again, because the setting is read at start-up. The test then checks the event's page origin and
 * its session id.
 */
package com.dradenor.nlog.statistics

import android.view.View
import app.AppContext
import app.config.AppPreferences
import app.storage.KeyValueStore
import com.gardera.quizai.R
import com.gardera.quizai.lib_homework.perference.DebugSharePreference
import com.gardera.quizai.lib_homework.tasks.StatisticsManagerInitializer
import com.gardera.quizai.ui.home.HomeFragment
import com.sun.net.httpserver.HttpServer
import host.AppHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    @Test
    fun withRealtimeNlogOnTheEventsOfAUsersTapReachTheReceiver() {
        // A developer's realtime receiver on this machine, entered in the debug menu and switched on.
        val received = CopyOnWriteArrayList<JSONObject>()
        // Port 0 lets the system pick a free port; the chosen port is read back from
        // receiver.address when the preferences are written.
        val receiver = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                received.add(JSONObject(exchange.requestBody.readBytes().decodeToString()))
                // A length of -1 sends the 200 with no response body.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        KeyValueStore.putString(DebugSharePreference.KEY_REAL_TIME_NLOG_IP, "127.0.0.1")
        KeyValueStore.putString(DebugSharePreference.KEY_REAL_TIME_NLOG_PORT, receiver.address.port.toString())
        KeyValueStore.putBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG, true)
        AppHost.startServer(mapOf("auditSwitch" to true))
        // The setting is read at start: the statistics start-up task runs again, as on the next start.
        StatisticsManagerInitializer().create(AppContext.application)

        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().get()
        // Returns null until the activity's main view exists and its current fragment is
        // HomeFragment, so it can be polled safely during start-up.
        fun home() = if (activity.findViewById<View>(R.id.main) != null) activity.getCurrentFragment() as? HomeFragment else null
        assertTrue(AppHost.runUntil { home() != null })
        // Tab index 1 is the chat tab, which the expected chatPageFrom of mainPage refers to.
        home()!!.binding.bottomView.tabs!![1].container!!.performClick()
        assertTrue(AppHost.runUntil { received.any { it.optString("event") == "GUB_005" } })
        val tap = received.first { it.optString("event") == "GUB_005" }
        assertEquals("mainPage", tap.getString("chatPageFrom"))
        assertEquals(StatisticsManagerInitializer.SESSION_ID, tap.getString("appSessionId"))
        // Stops the receiver at once, without waiting for exchanges still in progress.
        receiver.stop(0)
    }
}
