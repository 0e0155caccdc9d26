/*
 * Checks how PictureProcessor.processPicture writes a camera JPEG, either turned upright in its
 * pixels or written as it came with an EXIF orientation tag. It runs under Robolectric with native
 * graphics, so real JPEG encoding and decoding happen. The camera view given to the processor has
 * its photoPath set to one cache file. After each processPicture call, the tests read that file
 * back: its decoded size, where the red corner ended up, and its orientation tag.
 */
package app.camera.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.ExifInterface
import com.syronix.camel.ZybCameraView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/** How a JPEG from the camera is turned upright: by its pixels, or by the EXIF tag it is written with. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureProcessorTest {
    /**
     * The processor and the helpers below share this single path, so each check reads whatever the
     * latest processPicture call left there.
     */
    private val path = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").path
    private val processor = PictureProcessor(ZybCameraView(RuntimeEnvironment.getApplication()).also { it.photoPath = path })

    /** A landscape 80 x 60 JPEG, white with a red top-left corner. */
    private fun landscape(): ByteArray {
        val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); drawRect(0f, 0f, 20f, 20f, Paint().apply { color = Color.RED }) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
    }

    /**
     * Thresholds are used instead of an exact colour because JPEG compression softens pure red; a
     * pixel counts as red when red > 200 and green < 80.
     */
    private fun redAt(bitmap: Bitmap, x: Int, y: Int) = Color.red(bitmap.getPixel(x, y)) > 200 && Color.green(bitmap.getPixel(x, y)) < 80

    /**
     * 0 is the fallback when the file carries no orientation tag.
     */
    private fun orientation() = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

    @Test
    fun aBackCameraPictureIsTurnedInItsPixels() {
        // A 90° clockwise turn maps (x, y) in the 80x60 image to (59 - y, x), so the 20x20 red
        // corner moves to x 40..59, y 0..19 of the 60x80 result, which contains (55, 5).
        processor.processPicture(landscape(), 90, false)
        val upright = BitmapFactory.decodeFile(path)
        assertEquals(60, upright.width)
        assertEquals(80, upright.height)
        assertTrue(redAt(upright, 55, 5))

        // A 180° turn keeps 80x60 and sends the corner to x 60..79, y 40..59, which contains (75,
        // 55).
        processor.processPicture(landscape(), 180, false)
        val turned = BitmapFactory.decodeFile(path)
        assertEquals(80, turned.width)
        assertTrue(redAt(turned, 75, 55))
    }

    @Test
    fun otherwiseTheTurnIsLeftToTheExifTag() {
        processor.processPicture(landscape(), 0, false)
        assertEquals(ExifInterface.ORIENTATION_NORMAL, orientation())
        // A mirrored (front camera) picture is written as it came, with the transposing tag.
        processor.processPicture(landscape(), 90, true)
        // A width of 80 shows the pixels were not rotated; the tag alone carries the turn.
        assertEquals(80, BitmapFactory.decodeFile(path).width)
        assertEquals(ExifInterface.ORIENTATION_TRANSPOSE, orientation())
    }
}
