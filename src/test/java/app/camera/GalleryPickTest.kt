/*
 * Drives the gallery path end to end: the camera tab starts a picker for a result, the test
 * answers it with a made question page, and the crop screen must then appear with that picture
 * saved. Confirming the crop has to end with the chat showing the answer. Each step waits with
 * AppHost.runUntil, and assertTrue needs it to report that the condition came true.
 */
package app.camera

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.camera.PhotoCropFragment
import host.AppHost
import host.CameraHost
import host.ChatPage
import host.ShadowCameraImageReader
import host.ShadowCameraSession
import host.ShadowCameraSurfaceView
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

/** The camera tab's gallery button: the picture the user picks goes to the crop screen, and its question to the chat. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCameraImageReader::class, ShadowCameraSession::class, ShadowCameraSurfaceView::class])
class GalleryPickTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun thePickedQuestionIsAnswered() {
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()
        val camera = CameraHost.cameraTab(activity)!!
        val picked = CameraHost.questionPage("6 * 7 = ?")

        activity.findViewById<View>(R.id.gallery).performClick()
        // Robolectric records the picker intent instead of opening it, so its result can be fed
        // back by hand.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Answers the picker with RESULT_OK and the picked file's URI, as a gallery would return
        // it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is PhotoCropFragment })
        val photo = BitmapFactory.decodeFile(camera.getPhotoPath()!!)
        // Comparing width and height as a pair reports both sides when either is off.
        assertEquals(900 to 1200, photo.width to photo.height)
        // The crop screen shows the picture, and its confirm asks the question in the chat, which answers it.
        assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.common_photo_tv_ok)?.isEnabled == true })
        activity.findViewById<View>(R.id.common_photo_tv_ok).performClick()
        // The chat must show 42, the answer to 6 * 7, within the 30_000 limit passed to runUntil.
        assertTrue(AppHost.runUntil(30_000) { ChatPage.answered(activity, "42") })
    }
}
