/*
 * Checks that tapping a camera mode tab changes the camera's mode, and that the mode carries
 * through to the language bar and the crop screen. MainActivity is launched on the camera tab
 * through CameraHost, with shadowed camera classes. The test expects searchType 202 at the start
 * and 205 once Translate is tapped, with cameraMode matching. A chosen language must appear both
 * in the bar and in AppPreferences.translateTo. The picture then has to reach PhotoCropFragment
 * with searchType 205.
 */
package com.gardera.quizai.views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppPreferences
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.camera.PhotoCropFragment
import host.AppHost
import host.CameraHost
import host.ShadowCameraImageReader
import host.ShadowCameraSession
import host.ShadowCameraSurfaceView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A tapped mode tab of the camera becomes its mode, which its picture carries. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCameraImageReader::class, ShadowCameraSession::class, ShadowCameraSurfaceView::class])
class TabCenterSelectViewTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aTappedModeTabBecomesTheCameraMode() {
        // The controller is stored before get(), so tearDown can end the activity even if a later
        // assertion fails.
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()
        val camera = CameraHost.cameraTab(activity)!!
        assertEquals(202, camera.searchType)
        val tabs = camera.binding.cameraTypeContainer.mRecyclerView!!
        // Scans the tab RecyclerView's current children on every call, so the wait below notices
        // rows that are bound later.
        fun translate() = (0 until tabs.childCount).map { tabs.getChildAt(it) }.firstOrNull { (it as? TextView)?.text == "Translate" }
        assertTrue(AppHost.runUntil { translate() != null })
        translate()!!.performClick()
        // The mode changes only after the click has been processed, so the test waits for it.
        assertTrue(AppHost.runUntil { camera.searchType == 205 })
        assertEquals(205, camera.cameraMode)

        // Translate shows its language bar, whose sheet sets the language the bar then shows.
        val bar = activity.findViewById<View>(R.id.camera_translate_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        bar.performClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet's window is given a fixed, very tall size so that rows far down the list are
        // measured, laid out and can be found.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 1080, 6000)
        // Depth-first search that returns the first TextView reading Dutch.
        fun withText(root: View): View? = if (root is TextView && root.text == "Dutch") root
            else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { withText(group.getChildAt(it)) } }
        (withText(sheet)!!.parent as View).performClick()
        // The bar's label updates asynchronously after the choice is made.
        assertTrue(AppHost.runUntil { activity.findViewById<TextView>(R.id.camera_translate_to_language).text == "Dutch" })
        assertEquals("Dutch", AppPreferences.translateTo)

        // The picture goes to the crop screen in translate mode.
        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        // The crop screen must receive the same mode value the tab set.
        assertTrue(AppHost.runUntil { (activity.getCurrentFragment() as? PhotoCropFragment)?.searchType == 205 })
    }
}
