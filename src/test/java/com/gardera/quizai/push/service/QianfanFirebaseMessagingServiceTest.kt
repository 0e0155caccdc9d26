package com.gardera.quizai.push.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.ui.web.WebFragment
import com.google.firebase.messaging.FirebaseMessagingService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QianfanFirebaseMessagingServiceTest {

    /** Starts the service with [intent], as Play services do for a new token or a received message. */
    private fun deliver(intent: Intent) {
        Robolectric.buildService(QianfanFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aPushShowsAsANotificationWhoseClickOpensTheAppAtItsLink() {
        val server = AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val controller = AppHost.launch()
        val activity = controller.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })

        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1"))
        assertTrue(AppHost.runUntil { server.hasPushToken("fcm-token-1") })

        val link = "https://alpha.example/lesson?id=7"
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("gcm.notification.title", "New lesson")
            putString("gcm.notification.body", "Fractions made easy")
            putString("link", link)
            putString("taskId", "t-7")
        }))
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New lesson", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Fractions made easy", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The tap reaches the click receiver, which brings the app forward with the link; the app follows it.
        notification.contentIntent.send()
        AppHost.runUntil(500)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
        controller.newIntent(started.first { it.component?.className == MainActivity::class.java.name })
        assertTrue(AppHost.runUntil {
            (activity.getCurrentFragment() as? WebFragment)?.arguments?.getString("url")?.startsWith(link) == true
        })
    }
}
