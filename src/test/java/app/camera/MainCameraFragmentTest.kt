/*
 * Tests the camera tab through the shutter on a simulated camera whose sensor sees a made question
 * page. A picture must reach the crop screen upright, with the page's code still readable. Two
 * questions photographed in a row must both be answered in the chat, and a retake from the crop
 * screen must bring back a live preview that takes the next picture. The page each round shows is
 * chosen through the ImageFileSensor system property.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.camera.PhotoCropFragment
import com.gardera.quizai.ui.home.HomeFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.camera.ImageFileSensor
import java.io.File

/** The camera tab through the camel camera on the host's camera: its sensor sees a made picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCameraImageReader::class, ShadowCameraSession::class, ShadowCameraSurfaceView::class])
class MainCameraFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Reads the code in the picture with ZXing: the pixels go through RGBLuminanceSource and
     * HybridBinarizer into MultiFormatReader, whose decode throws when it finds no code, failing
     * the test.
     */
    private fun decode(bitmap: Bitmap): String {
        // One int per pixel, row after row, so the stride passed below is the bitmap width.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun shutterTakesThePictureToTheCropScreen() {
        val activity = CameraHost.launchCameraTab(CameraHost.questionPage("12 * 7 = ?")).also { controller = it }.get()
        val camera = CameraHost.cameraTab(activity)!!
        val photo = File(camera.getPhotoPath()!!)
        // Deleting the old photo means the file read below can only come from this shutter press.
        photo.delete()

        // drag_touch_view acts as the shutter.
        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is PhotoCropFragment })

        // The picture is written upright: the page the camera saw, portrait, its code readable.
        val picture = BitmapFactory.decodeFile(photo.path)
        // Height above width means the saved picture is portrait, turned upright.
        assertTrue(picture.height > picture.width)
        assertEquals("12 * 7 = ?", decode(picture))
    }

    @Test
    fun twoPhotographedQuestionsInARowAreAnswered() {
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()

        // The first right after the start, then another: shutter, crop, confirm, and the chat answers it.
        for ((question, answer) in listOf("12 * 7 = ?" to "84", "9 + 16 = ?" to "25")) {
            // Set before each round, so the second shutter press photographs the second question
            // and not the first.
            System.setProperty(ImageFileSensor.PROPERTY, CameraHost.questionPage(question).path)
            // Each round waits until the preview has started again before pressing the shutter.
            assertTrue(AppHost.runUntil(30_000) { CameraHost.cameraTab(activity)?.binding?.zybCameraView?.cameraView?.previewStarted == true })
            activity.findViewById<View>(R.id.drag_touch_view).performClick()
            assertTrue(AppHost.runUntil { activity.findViewById<View>(R.id.common_photo_tv_ok)?.isEnabled == true })
            activity.findViewById<View>(R.id.common_photo_tv_ok).performClick()
            // The question is the assertion message, so a failure names the round.
            assertTrue(question, AppHost.runUntil(30_000) { ChatPage.answered(activity, answer) })
            (activity.getCurrentFragment() as HomeFragment).binding.bottomView.tabs!![0].container!!.performClick()
        }
    }

    @Test
    fun retakeOnTheCropScreenComesBackToALivePreviewThatTakesTheNextPicture() {
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()
        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is PhotoCropFragment })
        // Retake leaves the crop screen for the camera tab.
        activity.findViewById<View>(R.id.common_rephotograph_text).performClick()
        // The tab must be resumed with its preview started, not only present among the fragments.
        assertTrue(AppHost.runUntil { CameraHost.cameraTab(activity)?.takeIf { it.isResumed }?.binding?.zybCameraView?.cameraView?.previewStarted == true })
        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is PhotoCropFragment })
    }
}
