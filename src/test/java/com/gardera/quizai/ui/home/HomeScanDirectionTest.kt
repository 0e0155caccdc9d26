package com.gardera.quizai.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.config.AppPreferences
import app.navigation2.ActionGlobalHomeFragment
import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.ui.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import host.AppHost
import host.CameraHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Home's directions: the scan direction reads the code of a still, as the crop screen hands one on
 * while scanning; the camera direction sets the camera tab's mode.
 */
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
    fun theCodeOfAStillIsHandedToTheCameraTab() {
        val activity = launchHome()

        val matrix = QRCodeWriter().encode("https://example.org/book/42", BarcodeFormat.QR_CODE, 420, 420)
        val bitmap = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 0 until 420) for (y in 0 until 420) if (matrix.get(x, y)) bitmap.setPixel(240 + x, 390 + y, Color.BLACK)
        val still = File.createTempFile("crop", ".jpg")
        still.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }

        activity.navController!!.navigate(ActionGlobalHomeFragment(HomeDirectionArgs.ScanBitmap(imagePath = still.path)))
        var result: String? = null
        assertTrue(AppHost.runUntil {
            val home = activity.getCurrentFragment() as? HomeFragment
            home?.childFragmentManager?.setFragmentResultListener("ARGUMENT_CAMERA_SCAN", home) { _, bundle: Bundle ->
                result = bundle.getString("ARGUMENT_CAMERA_SCAN")
            }
            result != null
        })
        assertEquals("https://example.org/book/42", result)
    }

    @Test
    fun theCameraDirectionArrivesWithItsMode() {
        val activity = launchHome()
        activity.navController!!.navigate(ActionGlobalHomeFragment(HomeDirectionArgs.GoToCamera(cameraType = 205)))
        assertTrue(AppHost.runUntil { CameraHost.cameraTab(activity)?.let { it.searchType == 205 && it.cameraMode == 205 } == true })
    }
}
