package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import com.gardera.quizai.R
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.ui.camera.PhotoCropFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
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

    /** A page with a QR code of [text] on it, as the camera is pointed at. */
    private fun scene(text: String, file: File): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600)
        val bitmap = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 0 until 600) for (y in 0 until 600) {
            if (matrix.get(x, y)) bitmap.setPixel(150 + x, 300 + y, Color.BLACK)
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun shutterTakesThePictureToTheCropScreen() {
        val activity = CameraHost.launchCameraTab(scene("12 * 7 = ?", File.createTempFile("scene", ".png"))).also { controller = it }.get()
        val camera = CameraHost.cameraTab(activity)!!
        val photo = File(camera.getPhotoPath()!!)
        photo.delete()

        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is PhotoCropFragment })

        // The picture is written upright: the page the camera saw, portrait, its code readable.
        val picture = BitmapFactory.decodeFile(photo.path)
        assertTrue(picture.height > picture.width)
        assertEquals("12 * 7 = ?", decode(picture))
    }

    @Test
    fun retakeOnTheCropScreenComesBackToALivePreviewThatTakesTheNextPicture() {
        val activity = CameraHost.launchCameraTab(CameraHost.blankPage()).also { controller = it }.get()
        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is PhotoCropFragment })
        activity.findViewById<View>(R.id.common_rephotograph_text).performClick()
        assertTrue(AppHost.runUntil { CameraHost.cameraTab(activity)?.takeIf { it.isResumed }?.binding?.zybCameraView?.y?.previewStarted == true })
        activity.findViewById<View>(R.id.drag_touch_view).performClick()
        assertTrue(AppHost.runUntil { activity.getCurrentFragment() is PhotoCropFragment })
    }
}
