package storage

import app.AppContext
import java.io.File

object DirectoryManager {
    /** The folder for [type] under the app's files dir, created if missing. */
    @JvmStatic
    fun getDirectory(type: DirectoryType): File {
        val dir = File(AppContext.application.filesDir, type.folder)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
