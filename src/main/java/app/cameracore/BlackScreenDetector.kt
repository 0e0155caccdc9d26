package app.cameracore

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.camera3.ScannerSession
import com.dradenor.log.LoggerFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts preview frames and black frames after the camera starts; when the timeout fires and every
 * frame seen was black (or none came), the preview is logged as a black screen.
 */
class BlackScreenDetector : ScannerSession() {
    companion object {
        @JvmField
        val log = LoggerFactory.getLogger("BlackScreenDetector")
    }

    @JvmField
    var enabled = false

    val frameCount = AtomicInteger(0)

    var thread: HandlerThread? = null

    val timeoutHandler = Handler(Looper.getMainLooper()) {
        val frames = frameCount.get()
        if (frames == 0 || blackCount.get() == frames) {
            log.w("black screen: frames=%d black=%d", frames, blackCount.get())
            reportError(if (frames == 0) -3 else 1, if (frames == 0) "no data" else "black")
        }
        true
    }
}
