package rom

import app.device2.DeviceUtils

/**
 * The MIUI version name of this ROM in lower case ("v9" for MIUI 9), or "" on other ROMs.
 */
object RomVersion {
    @JvmField
    val name: String = (DeviceUtils.getSystemProperty("ro.miui.ui.version.name") ?: "").lowercase()
}
