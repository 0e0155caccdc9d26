/*
 * Launches MainActivity without the camera permission and checks that the camera tab shows its
 * no-permission panel, whose button opens the app's settings.
 */
package app.camera

import android.provider.Settings
import android.view.View
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Without the camera permission the camera tab says so, and its button opens the app's settings. */
@RunWith(RobolectricTestRunner::class)
class NoCameraPermissionTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun withoutTheCameraPermissionTheTabSendsToTheSettings() {
        // The server is started before launch, with auditSwitch set true in its map.
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        // Any step of this lookup that is not there yet gives null, and the wait goes on until the
        // panel is shown.
        assertTrue(AppHost.runUntil(30_000) {
            ((activity.getCurrentFragment() as? HomeFragment)?.currentTabFragment as? MainCameraFragment)?.binding?.noPermissionWrapper?.isShown == true
        })
        activity.findViewById<View>(R.id.no_permission_btn).performClick()
        // The button starts the app-details settings screen for a result; Robolectric only records
        // the intent.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
