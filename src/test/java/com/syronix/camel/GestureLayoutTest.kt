/*
 * Drives touch gestures on the camera preview and checks the capture requests that CameraHost
 * records. A tap must produce an autofocus region, and a pinch must produce a smaller crop region.
 * The activity runs on the camera tab with shadowed camera classes. Motion events are built by
 * hand in view coordinates, and the test waits for lastCapture and lastRepeating to reflect them.
 * controller holds the activity for tearDown.
 */
package com.syronix.camel

import android.hardware.camera2.CaptureRequest
import android.os.SystemClock
import android.view.MotionEvent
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

/** On the camera's preview a tap focuses there and a pinch zooms in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCameraImageReader::class, ShadowCameraSession::class, ShadowCameraSurfaceView::class])
class GestureLayoutTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun aTapFocusesThereAndAPinchZooms() {
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()
        val view = CameraHost.cameraTab(activity)!!.binding.zybCameraView
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        // All event times are offsets from this base.
        val t = SystemClock.uptimeMillis()
        // A down and an up 40 ms apart at the same point form a tap a quarter of the way into the
        // view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, h / 4, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, w / 4, h / 4, 0))
        // The focus region sits a quarter into the sensor (2560 x 1920) on both axes.
        assertTrue(AppHost.runUntil {
            val region = CameraHost.lastCapture?.get(CaptureRequest.CONTROL_AF_REGIONS)?.firstOrNull()
            // Worked numbers: 2560 / 4 = 640 and 1920 / 4 = 480, with a 20 px tolerance on each
            // axis.
            region != null && Math.abs(region.rect.centerX() - 640) < 20 && Math.abs(region.rect.centerY() - 480) < 20
        })

        // Builds a two-finger event placed symmetrically about the view's centre, spread pixels
        // either side.
        fun pinch(action: Int, spread: Float, time: Long) {
            val ids = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
            val at = arrayOf(MotionEvent.PointerCoords().apply { x = w / 2 - spread; y = h / 2 },
                MotionEvent.PointerCoords().apply { x = w / 2 + spread; y = h / 2 })
            // On ACTION_DOWN only the first finger is down, so the event reports one pointer.
            val count = if (action == MotionEvent.ACTION_DOWN) 1 else 2
            view.dispatchTouchEvent(MotionEvent.obtain(t, time, action, count, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        pinch(MotionEvent.ACTION_DOWN, 40f, t + 1000)
        // The second finger goes down, with pointer index 1 packed into the action.
        pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40f, t + 1010)
        // The spread grows from 60 to 140 px in 20 px steps 20 ms apart, so the fingers move from
        // 120 to 280 px apart.
        for (step in 1..5) pinch(MotionEvent.ACTION_MOVE, 40f + step * 20f, t + 1010 + step * 20L)
        assertTrue(AppHost.runUntil {
            val crop = CameraHost.lastRepeating?.get(CaptureRequest.SCALER_CROP_REGION)
            // A zoom shows up as a crop region narrower than the full 2560 px sensor width.
            crop != null && crop.width() < 2560
        })
    }
}
