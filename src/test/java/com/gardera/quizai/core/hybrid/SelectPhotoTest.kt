/*
 * Runs the page action core_aihomework_selectPhoto from start to finish: the app is started
 * through AppHost, a bare fragment is added as the page, and the action is invoked with a
 * JsCallback that records every JSON answer. The gallery is replaced by taking the activity's next
 * activity started for a result and handing its intent back with RESULT_OK and a file URI. The
 * local pick function is run twice, once with non-image bytes and once with a PNG. Each run checks
 * how many answers arrive and their errNo and photo fields.
 */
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
import org.junit.Assert.assertEquals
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
    /**
     * Set on launch so tearDown can take the activity through pause, stop and destroy; it stays
     * null if the test fails before launching.
     */
    private var controller: ActivityController<MainActivity>? = null

    /** The fragment that hosts the page. */
    class PageHost : Fragment(), HybridStateListener {
        /**
         * Ignores every state change; the fragment serves only as the page argument to onAction.
         */
        override fun onStatusChanged(state: Int) {}
    }

    @After
    fun tearDown() {
        // The ?. chain makes teardown do nothing when no activity was launched.
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun thePickedPictureGoesToThePage() {
        AppHost.startServer(mapOf("auditSwitch" to true))
        // Set before launching; the test then expects HomeFragment to become the current fragment.
        AppPreferences.hasShowNewGuide130 = true
        val activity = AppHost.launch().also { controller = it }.get()
        // Polls for up to 30 seconds and returns whether the condition held, so a launch that
        // never reaches home fails here.
        assertTrue(AppHost.runUntil(30_000) { activity.getCurrentFragment() is HomeFragment })
        // commitNow attaches the fragment before the action is given it.
        val page = PageHost().also { activity.supportFragmentManager.beginTransaction().add(it, "page").commitNow() }
        // Not placed in any layout; it only gives getWebAction and the callback a view.
        val webView = WebView(activity)

        /** Opens the page's picker, picks the file that [write] fills, and returns what the page is answered. */
        fun pick(write: (File) -> Unit): List<JSONObject> {
            // Every access is synchronized because the callback and the polling loop may run on
            // different threads.
            val answers = mutableListOf<JSONObject>()
            val callback = object : JsCallback("cb", webView) {
                // Copies the result through its text so later changes to the passed object cannot
                // alter the stored answer; a null result throws.
                override fun call(result: JSONObject?) { synchronized(answers) { answers.add(JSONObject(result!!.toString())) } }
            }
            (HybridActionManager.getInstance().getWebAction(webView, "core_aihomework_selectPhoto") as BaseHybridPageAction)
                .onAction(page, activity, JSONObject(), callback)
            val file = File.createTempFile("gallery", ".png", activity.cacheDir).also(write)
            // Takes the intent the action started for a result; if none was started this is null
            // and the next line fails.
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            assertTrue(AppHost.runUntil { synchronized(answers) { answers.isNotEmpty() } })
            // Runs 500 ms more so that a second answer would also be collected and caught by the
            // size checks.
            AppHost.runUntil(500)
            return synchronized(answers) { answers.toList() }
        }

        // A file that is no picture is an error, with no photo.
        val failed = pick { it.writeText("not a picture") }
        // The answer list is the failure message, so a mismatch shows what came back.
        assertEquals(failed.toString(), 1, failed.size)
        assertEquals(-1, failed[0].getInt("errNo"))
        assertEquals("", failed[0].getJSONObject("data").getString("photo"))

        // A picture is answered once, with the picture as a base64 JPEG.
        val answers = pick { file ->
            file.outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        assertEquals(answers.toString(), 1, answers.size)
        assertEquals(0, answers[0].getInt("errNo"))
        // The input file was a PNG, so the JPEG prefix shows the action re-encodes the picture
        // before answering.
        assertTrue(answers[0].getJSONObject("data").getString("photo").startsWith("data:image/jpeg;base64,"))
    }
}
