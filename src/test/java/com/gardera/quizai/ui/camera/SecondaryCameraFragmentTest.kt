package com.gardera.quizai.ui.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.syronix.action.HybridActionManager
import host.AppHost
import host.CameraHost
import host.ShadowCameraImageReader
import host.ShadowCameraSession
import host.ShadowCameraSurfaceView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The camera a page opens: its picture goes through the crop screen back to it, and back leaves it for the page. */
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
    fun aPagesCameraTakesAPictureThroughTheCropScreen() {
        val scene = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888)
        scene.eraseColor(Color.WHITE)
        for (y in 200 until 1000 step 80) for (x in 100 until 800) for (t in 0 until 12) scene.setPixel(x, y + t, Color.BLACK)
        val file = File.createTempFile("essay", ".png").also { f -> f.outputStream().use { scene.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        CameraHost.install(file)
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil(30_000) { activity.getCurrentFragment() is HomeFragment })

        // An essay page opens its camera (type 1000).
        val webView = WebView(activity)
        HybridActionManager.getInstance().getWebAction(webView, "core_openCameraPage")
            .onAction(activity, JSONObject().put("type", "1000"), JsCallback("cb", webView))
        fun camera() = activity.getCurrentFragment() as? SecondaryCameraFragment
        assertTrue(AppHost.runUntil { camera()?.binding?.zybCameraView?.y?.previewStarted == true })

        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        fun crop() = activity.getCurrentFragment() as? PhotoCropFragment
        assertTrue(AppHost.runUntil { crop()?.binding?.commonPhotoTvOk?.isEnabled == true })

        // The crop is confirmed: the camera page is shown again, and back returns to the page.
        crop()!!.binding.commonPhotoTvOk.performClick()
        assertTrue(AppHost.runUntil { camera() != null })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is HomeFragment })
    }
}
