/*
 * Checks that QR codes are read from camera pictures in three ways: live from the preview of the
 * textbook-scan camera, from a still taken there and confirmed on the crop screen, and from a
 * picture path handed to home. The camera is replaced by shadows of its image reader, session and
 * surface view. CameraHost.install gives it a page drawn by page: a QR code on plain paper. Each
 * test starts through launch, which waits until home is current, then reaches the camera through a
 * hybrid web action or through navigation. codeHomeHandsOn catches the code home passes on through
 * its fragment results.
 */
package com.gardera.quizai.ui.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.webkit.WebView
import app.config.AppPreferences
import app.navigation2.ActionGlobalHomeFragment
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.camera.PhotoCropFragment
import com.gardera.quizai.ui.camera.SecondaryCameraFragment
import com.gardera.quizai.ui.home.HomeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.syronix.action.HybridActionManager
import host.AppHost
import host.CameraHost
import host.ShadowCameraImageReader
import host.ShadowCameraSession
import host.ShadowCameraSurfaceView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A QR code read live from the preview of the textbook-scan camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCameraImageReader::class, ShadowCameraSession::class, ShadowCameraSurfaceView::class])
class ScanCodeDataManagerTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** A page whose QR code of [text] sits [top] pixels down: near its top is where the scan frame is. */
    private fun page(text: String, format: Bitmap.CompressFormat, top: Int = 60, paper: Int = Color.WHITE): File {
        // The 420 by 420 code is drawn at x 240 to 659 on a 900 by 1200 page, centred across; top
        // moves it down, so top 390 covers rows 390 to 809.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 420, 420)
        val bitmap = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888)
        // Only the code's black modules are drawn; the rest keeps the paper colour, which sets the
        // background the reader has to cope with.
        bitmap.eraseColor(paper)
        for (x in 0 until 420) for (y in 0 until 420) {
            if (matrix.get(x, y)) bitmap.setPixel(240 + x, top + y, Color.BLACK)
        }
        // The suffix follows the format; the quality of 95 matters only for JPEG.
        val file = File.createTempFile("page", if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg")
        file.outputStream().use { bitmap.compress(format, 95, it) }
        return file
    }

    private fun launch(): MainActivity {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        // Marks the guide and the grade question as already seen, as for a returning user.
        AppPreferences.hasShowSelectGradeDialog = true
        val activity = AppHost.launch().also { controller = it }.get()
        // The screen is looked up only once the main UI is shown: the activity keeps its first lookup.
        assertTrue(AppHost.runUntil(30_000) { activity.findViewById<View>(R.id.main) != null && activity.getCurrentFragment() is HomeFragment })
        return activity
    }

    /** The code that home reads from a picture and hands to its tabs. */
    private fun codeHomeHandsOn(activity: MainActivity): String? {
        // Set from inside the listener below.
        var result: String? = null
        assertTrue(AppHost.runUntil {
            val home = activity.getCurrentFragment() as? HomeFragment
            // Registered again on every poll, which replaces the listener for the same key,
            // because home may not be current on the first polls.
            home?.childFragmentManager?.setFragmentResultListener("ARGUMENT_CAMERA_SCAN", home) { _, bundle: Bundle ->
                result = bundle.getString("ARGUMENT_CAMERA_SCAN")
            }
            result != null
        })
        return result
    }

    @Test
    fun thePreviewOfTheTextbookScanCameraReadsTheCode() {
        // The code's text is what the live read must return.
        CameraHost.install(page("ISBN 978-7-04-050606-3", Bitmap.CompressFormat.PNG))
        val activity = launch()
        // The textbook list page turns to the camera tab with the textbook scan (type 216).
        val webView = WebView(activity)
        HybridActionManager.getInstance().getWebAction(webView, "core_aihomework_changeTab")
            .onAction(activity, JSONObject().put("index", 0).put("cameraType", 216), JsCallback("cb", webView))
        val read = ArrayList<String>()
        assertTrue(AppHost.runUntil {
            val manager = (activity.getCurrentFragment() as? SecondaryCameraFragment)?.scanCodeManager
            // Subscribes only once: on the first poll where the camera fragment has a scan manager
            // with a result callback and nothing has been read yet.
            if (manager != null && manager.resultCallback != null && read.isEmpty()) manager.observeResult { read.add(it) }
            read.isNotEmpty()
        })
        // Exactly one read is expected; a second delivery would lengthen the list and fail the
        // check.
        assertEquals(listOf("ISBN 978-7-04-050606-3"), read)
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A successful read is expected to vibrate for 200 ms, the length the shadow vibrator last
        // recorded.
        assertEquals(200L, shadowOf(vibrator).milliseconds)
    }

    @Test
    fun aStillOfTheScanCameraIsReadByHome() {
        // Drawn 390 pixels down, away from the scan frame near the top, so it is the still, not
        // the preview, that yields the code.
        CameraHost.install(page("https://example.org/book/42", Bitmap.CompressFormat.PNG, 390))
        val activity = launch()
        val webView = WebView(activity)
        HybridActionManager.getInstance().getWebAction(webView, "core_openCameraPage")
            .onAction(activity, JSONObject().put("type", "216"), JsCallback("cb", webView))
        // The camera scans its preview, then takes the page.
        fun camera() = activity.getCurrentFragment() as? SecondaryCameraFragment
        // Waits for the preview to run and the scanner to be active before the shot is taken.
        assertTrue(AppHost.runUntil { camera()?.binding?.zybCameraView?.cameraView?.previewStarted == true && ScanCodeDataManager.isScanning })
        // drag_touch_view takes the shot, and the crop screen follows.
        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        fun crop() = activity.getCurrentFragment() as? PhotoCropFragment
        // An enabled OK button is the sign that the crop screen holds the picture.
        assertTrue(AppHost.runUntil { crop()?.binding?.commonPhotoTvOk?.isEnabled == true })

        // The confirmed still goes home, which reads its code and hands it to its tabs.
        crop()!!.binding.commonPhotoTvOk.performClick()
        assertEquals("https://example.org/book/42", codeHomeHandsOn(activity))
    }

    @Test
    fun homeReadsABlackCodeOnAYellowPicture() {
        // Yellow and black differ in grey, not in their blue channel.
        val picture = page("https://example.org/book/7", Bitmap.CompressFormat.PNG, paper = Color.YELLOW)
        val activity = launch()
        // Home is given only the file path and reads the code from the picture itself.
        activity.navController!!.navigate(ActionGlobalHomeFragment(HomeDirectionArgs.ScanBitmap(imagePath = picture.path)))
        assertEquals("https://example.org/book/7", codeHomeHandsOn(activity))
    }
}
