/*
 * Starts QianfanFirebaseMessagingService with the intents Firebase Messaging uses: a new token, or
 * a message carrying a notification title and body plus link and taskId extras. The tests read the
 * one notification it posts from the NotificationManager shadow, fire its contentIntent, and
 * launch or re-intent MainActivity with the activity the app then starts. Each test passes once
 * MainActivity shows a WebFragment whose url begins with the link. One test runs with the app
 * already on its home screen; the other clears ActivityTracker so nothing is left running.
 */
package com.gardera.quizai.push.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.config.ActivityTracker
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QianfanFirebaseMessagingServiceTest {

    /** Starts the service with [intent], as Play services do for a new token or a received message. */
    private fun deliver(intent: Intent) {
        // create and then startCommand with flags 0 and start id 1, the path by which the intent
        // reaches the service.
        Robolectric.buildService(QianfanFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * The gcm.notification title and body keys are what the posted notification's title and text
     * are checked against.
     */
    private fun message(link: String) = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(Bundle().apply {
        putString("google.message_id", "m-1")
        putString("gcm.notification.title", "New lesson")
        putString("gcm.notification.body", "Fractions made easy")
        putString("link", link)
        putString("taskId", "t-7")
    })

    /** Asks for the shown screen only once the navigation host is there (it is looked up once). */
    private fun opensAt(activity: MainActivity, link: String) = AppHost.runUntil {
        // The && stops before getCurrentFragment until R.id.main exists; startsWith allows the url
        // to carry more after the link.
        activity.findViewById<View>(R.id.main) != null && (activity.getCurrentFragment() as? WebFragment)?.arguments?.getString("url")?.startsWith(link) == true
    }

    @Test
    fun aTapWithTheAppClosedStartsItAtTheLink() {
        // No activity is left from an earlier run: the app's process starts afresh.
        ActivityTracker.mainActivity.clear()
        // Both trackers are cleared so no activity from an earlier test counts as running.
        ActivityTracker.resumedActivity.clear()
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val link = "https://alpha.example/lesson?id=8"
        deliver(message(link))
        val app = RuntimeEnvironment.getApplication()
        // single fails unless exactly one notification was posted; send fires its PendingIntent.
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        AppHost.runUntil(500)
        // Launches MainActivity with the intent the app started after the tap.
        val controller = AppHost.launch(shadowOf(app).nextStartedActivity)
        assertTrue(opensAt(controller.get(), link))
        // Torn down inline, since this class keeps no controller field.
        controller.pause().stop().destroy()
    }

    @Test
    fun aPushShowsAsANotificationWhoseClickOpensTheAppAtItsLink() {
        val server = AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val controller = AppHost.launch()
        val activity = controller.get()
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })

        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1"))
        // Polled until the server has received the delivered token.
        assertTrue(AppHost.runUntil { server.hasPushToken("fcm-token-1") })

        val link = "https://alpha.example/lesson?id=7"
        deliver(message(link))
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New lesson", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Fractions made easy", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The tap reaches the click receiver, which brings the app forward with the link; the app follows it.
        notification.contentIntent.send()
        AppHost.runUntil(500)
        // Pulls started activities until the queue returns null; first skips any that are not
        // MainActivity and throws if none is.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
        // The activity is already running, so the link arrives through newIntent instead of a new
        // launch.
        controller.newIntent(started.first { it.component?.className == MainActivity::class.java.name })
        assertTrue(opensAt(activity, link))
        controller.pause().stop().destroy()
    }
}
