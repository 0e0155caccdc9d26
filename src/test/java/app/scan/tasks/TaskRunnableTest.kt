/*
 * Runs TaskRunnable on generated NV21 preview frames and checks how ScanCodeDataManager reacts. A
 * readable code goes to the observer, clears isScanPending, sets scanSucceeded and vibrates. A
 * frame with no code, or one shorter than a full frame, is dropped with no result and no toast. A
 * result with empty text shows the no-code toast. The runnable runs on the test thread, and each
 * test then idles the main looper so that anything the code posted there is handled before the
 * assertions.
 */
package app.scan.tasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gardera.quizai.R
import com.gardera.quizai.ui.scan.ScanCodeDataManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import standin.camera.ImageFileSensor
import java.io.File

/** How a preview frame is read for a code, and what the scanner does with what it reads. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskRunnableTest {
    private lateinit var activity: FragmentActivity
    private lateinit var manager: ScanCodeDataManager
    /**
     * Collects, in order, every text handed to the manager's result observer; a successful read
     * adds exactly one entry.
     */
    private val read = ArrayList<String>()

    @Before
    fun setUp() {
        // Gives every MediaPlayer source a 100 ms duration and no preparation delay, so media the
        // code under test plays can load under Robolectric instead of failing on an unknown
        // source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        manager = ScanCodeDataManager(activity)
        manager.observeResult { read.add(it) }
    }

    /** The NV21 preview frame (640 x 480, sensor at 90 degrees) of a page with a QR code of [text] near its top. */
    private fun frame(text: String): ByteArray {
        // The 420 x 420 module matrix is drawn at x 240..659 and y 60..479 on a 900 x 1200 white
        // page. That centres it across (900 - 420) / 2 = 240 and keeps it in the top part of the
        // page.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 420, 420)
        val page = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 0 until 420) for (y in 0 until 420) if (matrix.get(x, y)) page.setPixel(240 + x, 60 + y, Color.BLACK)
        val file = File.createTempFile("page", ".png").also { f -> f.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The sensor reads the page image from the file named by this property, so the property
        // must be set before yuv is called.
        System.setProperty(ImageFileSensor.PROPERTY, file.path)
        // Produces a 640 x 480 NV21 frame of that page as seen by a sensor mounted at 90 degrees.
        return ImageFileSensor.yuv(640, 480, 90)
    }

    @Test
    fun aCodeInTheScanFrameIsReadAndAnnounced() {
        // Setting the flag first lets the test see that the runnable clears it once a code is
        // read.
        manager.isScanPending = true
        TaskRunnable(manager, frame("978-7-04-050606-3"), 640, 480).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("978-7-04-050606-3"), read)
        assertTrue(manager.scanSucceeded)
        assertFalse(manager.isScanPending)
        // The shadow vibrator records the duration of the last vibration; a successful scan
        // vibrates for 200 ms.
        assertEquals(200L, shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
    }

    @Test
    fun aFrameWithoutACodeOrTooShortIsDroppedQuietly() {
        manager.isScanPending = true
        // 640 * 480 * 3 / 2 = 460800 bytes is a full NV21 frame: a whole Y plane plus a
        // quarter-size interleaved chroma plane. Filled with 0x7f it is a flat grey frame with
        // nothing to decode.
        TaskRunnable(manager, ByteArray(640 * 480 * 3 / 2) { 0x7f }, 640, 480).run()
        shadowOf(Looper.getMainLooper()).idle()
        // Even a frame with no code ends the pending scan.
        assertFalse(manager.isScanPending)
        // 100 bytes is far below the 460800 a 640 x 480 frame needs. The runnable must drop such
        // input without producing a result or a toast.
        TaskRunnable(manager, ByteArray(100), 640, 480).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(read.isEmpty())
        assertEquals(null, ShadowToast.getLatestToast())
    }

    @Test
    fun aCodeWithoutTextShowsTheNoCodeToast() {
        // Bypasses decoding and sends a result with empty text straight to the manager's handler,
        // as if a code had been found that carries no text.
        manager.handler.sendMessage(Message.obtain(manager.handler, 13, Result("", null, null, BarcodeFormat.QR_CODE)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(read.isEmpty())
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message)
        assertEquals(activity.getString(R.string.textbook_textbookScan6), toast.text.toString())
    }
}
