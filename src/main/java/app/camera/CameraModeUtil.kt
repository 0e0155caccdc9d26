package app.camera

import com.tencent.mars.xlog.Log

/** State of the camera mode chosen at start-up. */
object CameraModeUtil {
    /** True on a first run (no cached config yet), until the config has been applied. */
    @JvmStatic
    var pending = false

    /** The page ("camera" or "chat") shown first after launch; set once. */
    @JvmStatic
    var launchPage: String? = null

    @JvmStatic
    fun setCameraMode(page: String) {
        if (launchPage == null) {
            launchPage = page
            Log.i("CameraModeUtil", "launch page: $page")
        }
    }
}
