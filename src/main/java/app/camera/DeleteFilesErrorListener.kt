/*
 * Logs a failed upload request under the OcrFragment tag and then deletes the given files.
 * runCatching keeps a thrown exception from escaping, but any files after the one that threw are
 * left in place.
 */
package app.camera

import app.tasks.Logger2
import com.baidu.homework.common.net.Net
import com.baidu.homework.common.net.NetError
import java.io.File

class DeleteFilesErrorListener(
    private val files: List<File>
) : Net.ErrorListener() {
    override fun onErrorResponse(e: NetError) {
        Logger2.logError("uploadOriginImg.onErrorResponse, ", e.message, "OcrFragment")
        runCatching {
            files.forEach { it.delete() }
        }
    }
}
