package com.gardera.quizai.ui.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.mivelin.HelperEntry
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.web.WebFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import host.AppHost
import host.CameraHost
import host.ShadowCameraImageReader
import host.ShadowCameraSession
import host.ShadowCameraSurfaceView
import host.WebPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The camera a page opens: its picture goes through the crop and OCR screens, and its text back to the page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCameraImageReader::class, ShadowCameraSession::class, ShadowCameraSurfaceView::class])
class SecondaryCameraFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aPageGetsTheTextOfWhatItsEssayCameraTook() {
        // A sheet holding its question as a QR code, which the server's OCR stand-in reads.
        val matrix = QRCodeWriter().encode("12 * 7 = ?", BarcodeFormat.QR_CODE, 600, 600)
        val scene = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888)
        scene.eraseColor(Color.WHITE)
        for (x in 0 until 600) for (y in 0 until 600) if (matrix.get(x, y)) scene.setPixel(150 + x, 300 + y, Color.BLACK)
        val file = File.createTempFile("essay", ".png").also { f -> f.outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        CameraHost.install(file)
        val page = WebPage.open(HelperEntry.INSTANCE) { controller = it }
        val activity = page.activity

        // The page opens its essay camera (type 1000); the call has no answer.
        page.call("core_openCameraPage", """{"type":"1000"}""", timeoutMillis = 0)
        fun camera() = activity.getCurrentFragment() as? SecondaryCameraFragment
        assertTrue(AppHost.runUntil { camera()?.binding?.zybCameraView?.cameraView?.previewStarted == true })
        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        fun crop() = activity.getCurrentFragment() as? PhotoCropFragment
        assertTrue(AppHost.runUntil { crop()?.binding?.commonPhotoTvOk?.isEnabled == true })

        // The confirmed crop is read, the camera closes and the page gets the text.
        crop()!!.binding.commonPhotoTvOk.performClick()
        assertTrue(AppHost.runUntil(20_000) { activity.getCurrentFragment() is WebFragment })
        val answer = WebPage.of(activity).call("core_aihomework_getOrcContent")!!.getJSONObject("data")
        assertEquals("12 * 7 = ?", answer.getString("text"))
        assertTrue(answer.getString("ocrId").startsWith("ocr"))
        assertEquals(1000, answer.getInt("type"))
    }
}
