package app.net

import android.net.Uri
import app.config.AppPreferences

/**
 * Host of the business server in use.
 */
object Domain {
    val host: String
        get() = Uri.parse(AppPreferences.currentBusinessDomain).host ?: ""
}
