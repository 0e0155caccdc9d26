package com.gardera.quizai.ui.home

import android.view.View
import app.config.AppPreferences
import app.navigation2.ActionGlobalHomeFragment
import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.ui.MainActivity
import host.AppHost
import host.CameraHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** Home's directions: the camera direction sets the camera tab's mode (the scan direction: ScanCodeDataManagerTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScanDirectionTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Home, for a returning user: past the guide, the grade asked before. */
    private fun launchHome(): MainActivity {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        AppPreferences.hasShowSelectGradeDialog = true
        val activity = AppHost.launch().also { controller = it }.get()
        // The screen is looked up only once the main UI is shown: the activity keeps its first lookup.
        assertTrue(AppHost.runUntil(30_000) { activity.findViewById<View>(R.id.main) != null && CameraHost.cameraTab(activity) != null })
        return activity
    }

    @Test
    fun theCameraDirectionArrivesWithItsMode() {
        val activity = launchHome()
        activity.navController!!.navigate(ActionGlobalHomeFragment(HomeDirectionArgs.GoToCamera(cameraType = 205)))
        assertTrue(AppHost.runUntil { CameraHost.cameraTab(activity)?.let { it.searchType == 205 && it.cameraMode == 205 } == true })
    }
}
