package app.device4

import android.content.Context
import app.core.ServiceLocator
import java.io.File

/**
 * Small text-file helpers and the application context, for the device id store.
 */
object ActivityHolder {
    /**
     * The file's text, or null when the file does not exist.
     */
    @JvmStatic
    fun readText(path: String): String? {
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        return file.readText()
    }

    @JvmStatic
    fun writeText(file: File, text: String, append: Boolean) {
        file.parentFile?.mkdirs()
        if (append) {
            file.appendText(text)
        } else {
            file.writeText(text)
        }
    }

    @JvmStatic
    fun getContext(): Context = ServiceLocator.getAppContext()
}
