package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README's start command: runs the app from its launcher activity under Robolectric, twice, as a user
 * opens a freshly installed app and then opens it again, and shows each screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowCameraImageReader::class, ShadowCameraSession::class, ShadowCameraSurfaceView::class])
class StartApp {
    @Test
    fun start() {
        AppHost.startServer()
        System.getProperty(standin.camera.ImageFileSensor.PROPERTY)?.let { CameraHost.install(File(it)) }
        val millis = System.getProperty("start.millis", "8000").toLong()
        for (run in 1..2) {
            val controller = AppHost.launch()
            AppHost.runUntil(millis)
            val activity = controller.get()
            println("== start $run")
            AppHost.visibleTexts(activity).forEach { println("screen: $it") }
            val png = File(if (run == 2) "target/screen.png" else "target/screen-first-run.png")
            AppHost.screenshot(activity, png)
            println("screenshot: ${png.absolutePath}")
            if (run == 1) controller.pause().stop().destroy()
        }
    }
}
