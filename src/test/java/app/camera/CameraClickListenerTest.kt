/*
 * Runs MainActivity on the camera tab under Robolectric, with the camera image reader, session and
 * surface view replaced by the configured shadows. The flash test checks two things in turn: the
 * camera view's flashMode right after the click, then the exposure mode on the camera's last
 * repeating request.
 */
package app.camera

import android.hardware.camera2.CaptureRequest
import android.view.View
import com.gardera.quizai.R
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

/** The camera tab's flash button turns the camera's flash on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCameraImageReader::class, ShadowCameraSession::class, ShadowCameraSurfaceView::class])
class CameraClickListenerTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The ?. chain skips teardown when launching threw before controller was set; otherwise
        // the activity is paused, stopped and destroyed.
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun theFlashButtonTurnsTheFlashOn() {
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()
        activity.findViewById<View>(R.id.flash2).performClick()
        assertEquals(1, CameraHost.cameraTab(activity)!!.binding.zybCameraView.flashMode)
        // runUntil gives the new mode time to reach the repeating request, which a single read
        // right after the click would not.
        assertTrue(AppHost.runUntil {
            CameraHost.lastRepeating?.get(CaptureRequest.CONTROL_AE_MODE) == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
        })
    }
}
