package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.home.HomeFragment
import com.syronix.action.HybridActionManager
import com.syronix.action.base.BaseHybridPageAction
import host.AppHost
import hybrid.HybridStateListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A page asks for a picture from the gallery and gets the one the user picks, as a base64 JPEG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectPhotoTest {
    private var controller: ActivityController<MainActivity>? = null

    /** The fragment that hosts the page. */
    class PageHost : Fragment(), HybridStateListener {
        override fun onStatusChanged(state: Int) {}
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun thePickedPictureGoesToThePage() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        assertTrue(AppHost.runUntil(30_000) { activity.getCurrentFragment() is HomeFragment })
        val page = PageHost().also { activity.supportFragmentManager.beginTransaction().add(it, "page").commitNow() }
        val webView = WebView(activity)
        (HybridActionManager.getInstance().getWebAction(webView, "core_aihomework_selectPhoto") as BaseHybridPageAction)
            .onAction(page, activity, JSONObject(), JsCallback("cb", webView))

        // The user picks a picture in the system picker.
        val picture = File(activity.cacheDir, "gallery.png")
        picture.outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        // JSON writes the slash of the media type escaped.
        assertTrue(AppHost.runUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("data:image\\/jpeg;base64,") == true })
    }
}
