package app.compat

import app.core.ServiceLocator
import java.io.File

/**
 * Where the device id is kept: a file in the app's private files directory.
 */
class UpdateSimpleContinuation private constructor(val file: File) {
    companion object {
        @Volatile
        private var instance: UpdateSimpleContinuation? = null

        @JvmStatic
        fun getInstance(): UpdateSimpleContinuation =
            instance ?: synchronized(this) {
                instance ?: UpdateSimpleContinuation(
                    File(ServiceLocator.getAppContext().filesDir, "device_uuid")
                ).also { instance = it }
            }
    }
}
