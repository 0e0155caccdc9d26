package app.camera

/** State of the camera mode chosen at start-up. */
object CameraModeUtil {
    /** True on a first run (no cached config yet), until the config has been applied. */
    @JvmStatic
    var pending = false
}
