package com.gardera.quizai.views

import android.widget.TextView
import com.gardera.quizai.ui.MainActivity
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

/** A tapped mode tab of the camera becomes its search mode. */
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
    fun aTappedModeTabBecomesTheSearchMode() {
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()
        val camera = CameraHost.cameraTab(activity)!!
        assertEquals(202, camera.searchType)
        val tabs = camera.binding.cameraTypeContainer.mRecyclerView!!
        fun translate() = (0 until tabs.childCount).map { tabs.getChildAt(it) }.firstOrNull { (it as? TextView)?.text == "Translate" }
        assertTrue(AppHost.runUntil { translate() != null })
        translate()!!.performClick()
        assertTrue(AppHost.runUntil { camera.searchType == 205 })
    }
}
