package app.orientation

/**
 * The camera page's last known orientations: the device's snapped angle (0, 90, 180, 270; -1
 * unknown) and the screen orientation it runs in (1 portrait, 2 landscape).
 */
object OrientationHolder {
    var deviceOrientation = -1
    var screenOrientation = 1
}
