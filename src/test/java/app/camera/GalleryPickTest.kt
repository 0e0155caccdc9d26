package app.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The camera tab's gallery button: the picture the user picks goes to the crop screen. */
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
    fun thePickedPictureGoesToTheCropScreen() {
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()
        val camera = CameraHost.cameraTab(activity)!!
        val picked = File(activity.cacheDir, "album.png")
        picked.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }

        activity.findViewById<View>(R.id.gallery).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is PhotoCropFragment })
        val photo = BitmapFactory.decodeFile(camera.getPhotoPath()!!)
        assertEquals(640 to 480, photo.width to photo.height)
        assertEquals(Color.BLUE, photo.getPixel(320, 240))
    }
}
