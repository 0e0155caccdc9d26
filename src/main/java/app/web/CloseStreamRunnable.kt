package app.web

import java.io.Closeable
import java.io.IOException

/**
 * Closes a stream handed to the WebView once it has had time to read it.
 */
class CloseStreamRunnable(private val stream: Closeable) : Runnable {
    override fun run() {
        try {
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
