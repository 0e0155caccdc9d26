/*
 * Sends a PNG as a base64 data URL through the page action core_viewLargeImage and builds
 * ViewPhotoActivity from the intent that the action started for a result. It checks that the
 * viewer shows the decoded bitmap at full width with the download button visible, then taps the
 * photo and expects the viewer to finish without an OK result. A second call with a cut-off
 * payload checks that the viewer still opens, with no bitmap.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.syronix.action.HybridActionManager
import host.AppHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

/** A page's picture opens large in the viewer, which a tap closes again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewPhotoActivityTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aPagesPictureOpensLargeAndATapClosesIt() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil(30_000) { activity.getCurrentFragment() is HomeFragment })

        // A width of 300, unlike the height of 200, lets the width check tell the picture's axes
        // apart.
        val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // NO_WRAP keeps line breaks out of the data URL.
        val data = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP)
        val webView = WebView(activity)
        HybridActionManager.getInstance().getWebAction(webView, "core_viewLargeImage")
            .onAction(activity, JSONObject().put("data", data).put("picturesource", "1"), JsCallback("cb", webView))

        // Robolectric only records the started activity, so the viewer is built below from this
        // intent by hand.
        val started = shadowOf(activity).nextStartedActivityForResult
        // The action is expected to ask for a result with request code 1001.
        assertEquals(1001, started.requestCode)
        val viewer = Robolectric.buildActivity(ViewPhotoActivity::class.java, started.intent).setup().get()
        // Polled, since the image may be set on the view only after setup returns.
        assertTrue(AppHost.runUntil { viewer.binding.ivPhoto.drawable != null })
        // Width 300 shows the bitmap keeps the picture's own size.
        assertEquals(300, viewer.currentBitmap!!.width)
        assertEquals(View.VISIBLE, viewer.binding.btnDownload.visibility)

        // A single tap on the laid-out photo closes the viewer.
        val root = viewer.window.decorView
        // The window is not laid out by itself here, so it is measured and laid out at 1080 by
        // 1920 to give the photo a real size before it is touched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val photo = viewer.binding.ivPhoto
        val now = SystemClock.uptimeMillis()
        // Both events share the down time; the up follows 50 ms later at the same point, which
        // makes a single short tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        // Polled because the viewer may finish only some time after the tap.
        assertTrue(AppHost.runUntil { viewer.isFinishing })
        // RESULT_CANCELED is what remains when no OK result is set before finishing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).resultCode)

        // Cut-off base64 data opens the viewer without a picture.
        HybridActionManager.getInstance().getWebAction(webView, "core_viewLargeImage")
            .onAction(activity, JSONObject().put("data", "data:image/png;base64,iVBORw0KG").put("picturesource", "1"), JsCallback("cb", webView))
        // The second call started another activity; this takes its intent.
        val broken = Robolectric.buildActivity(ViewPhotoActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        // The viewer still builds, and currentBitmap stays null.
        assertEquals(null, broken.currentBitmap)
    }
}
