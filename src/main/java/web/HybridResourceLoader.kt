package web

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import app.mivelin.FeHotUpdateManager
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Reads the offline package: a path under the SDK's base path is a file of the FE package, the
 * hot-updated one when there is one, else the one shipped in assets/chat. Null when the package
 * has no such file.
 */
class HybridResourceLoader {
    fun load(context: Context, path: String): WebResourceResponse? {
        val relative = path.trimStart('/')
        if (relative.isEmpty()) return null
        val stream: InputStream = try {
            val hotUpdated = FeHotUpdateManager.lastFeFile?.let { File(it, relative) }
            if (hotUpdated != null && hotUpdated.isFile) hotUpdated.inputStream() else context.assets.open("chat/$relative")
        } catch (e: IOException) {
            return null
        }
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(relative))
        return WebResourceResponse(mime ?: "application/octet-stream", "utf-8", stream)
    }
}
