package com.gardera.quizai.ui.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Vibrator
import android.webkit.WebView
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.ui.MainActivity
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

    /** A page whose QR code of [text] sits near its top, where the scan frame is. */
    private fun page(text: String, format: Bitmap.CompressFormat): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 420, 420)
        val bitmap = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 0 until 420) for (y in 0 until 420) {
            if (matrix.get(x, y)) bitmap.setPixel(240 + x, 60 + y, Color.BLACK)
        }
        val file = File.createTempFile("page", if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg")
        file.outputStream().use { bitmap.compress(format, 95, it) }
        return file
    }

    private fun launch(): MainActivity {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil(30_000) { activity.getCurrentFragment() is HomeFragment })
        return activity
    }

    @Test
    fun thePreviewOfTheTextbookScanCameraReadsTheCode() {
        CameraHost.install(page("ISBN 978-7-04-050606-3", Bitmap.CompressFormat.PNG))
        val activity = launch()
        // The textbook list page turns to the camera tab with the textbook scan (type 216).
        val webView = WebView(activity)
        HybridActionManager.getInstance().getWebAction(webView, "core_aihomework_changeTab")
            .onAction(activity, JSONObject().put("index", 0).put("cameraType", 216), JsCallback("cb", webView))
        val read = ArrayList<String>()
        assertTrue(AppHost.runUntil {
            val manager = (activity.getCurrentFragment() as? SecondaryCameraFragment)?.scanCodeManager
            if (manager != null && manager.resultCallback != null && read.isEmpty()) manager.observeResult { read.add(it) }
            read.isNotEmpty()
        })
        assertEquals(listOf("ISBN 978-7-04-050606-3"), read)
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertEquals(200L, shadowOf(vibrator).milliseconds)
    }
}
