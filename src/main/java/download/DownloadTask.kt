/*
 * Streams one download into the builder's store file and reports the outcome to a flow collector
 * as progress events, a file result or an error. It uses the given response, or if none is given,
 * fetches the URL through the remote config. An unsuccessful reply, or one without a body, emits
 * an error. An existing file is reused without rewriting when its length matches and its MD5
 * matches or no MD5 is set. After copying, the file is checked against the expected MD5, and any
 * exception becomes an ErrorResult with code -1.
 */
package download

import android.text.TextUtils
import app.core.ServiceLocator
import app.hash.FileHashUtils
import com.tencent.mars.xlog.Log
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response as HttpResult

class DownloadTask(
    private val response: HttpResult<ResponseBody>?,
    private val builder: DownloadBuilder
) {
    suspend fun collect(collector: FlowCollector<DownloadResult>) {

        try {
            val httpResult: HttpResult<ResponseBody>? = response
                ?: (ServiceLocator.getRemoteConfig().fetchFile(
                    builder.downloadUrl
                ))
            Log.e("DownloadUtils", "startDownload# response:$httpResult")
            // A null result skips this check and reaches the null check below, which reports code
            // -1.
            if (httpResult != null && !httpResult.isSuccessful) {
                collector.emit(
                    ErrorResult(httpResult.code(), httpResult.message())
                )
                return
            }

            val responseBody = httpResult?.body()
            if (httpResult == null || responseBody == null) {
                collector.emit(
                    ErrorResult(
                        httpResult?.code() ?: -1,
                        httpResult?.message().orEmpty()
                    )
                )
                return
            }
            val fileSize = responseBody.contentLength()
            //检测是否已经下载过,如果下载过,则不重新下载
            val file = builder.storeFile
            // When the content length is unknown (-1), the length test can never match, so the
            // file is downloaded again.
            if (file.length() == fileSize && (TextUtils.isEmpty(builder.fileMd5) ||
                        (file.exists() && FileHashUtils.md5(file) == builder.fileMd5))
            ) {
                Log.w("DownloadUtils", "apk文件已存在")
                // The body is closed here because its stream is never read on this path.
                responseBody.close()
                collector.emit(FileResult(file))
                return
            }
            // Deleting and recreating leaves an empty file, so the copy starts from zero bytes.
            file.delete()
            file.createNewFile()
            val inputStream: InputStream = responseBody.byteStream()
            val outputStream: OutputStream = FileOutputStream(file)
            val buffer = ByteArray(8 * 1024)
            var readSize: Int
            var readCount: Long = 0
            inputStream.use { input ->
                outputStream.use { output ->
                    readSize = input.read(buffer)
                    var lastPercent = 0
                    while (readSize >= 0) {
                        outputStream.write(buffer, 0, readSize)
                        readCount += readSize.toLong()
                        readSize = inputStream.read(buffer)
                        // Example: 4096 of 10000 bytes gives 40. With an unknown or zero size the
                        // value is meaningless, so the fileSize guard suppresses the emit.
                        val progress = (readCount * 1.0f / fileSize * 100).toInt()
                        // At most one event is sent per whole-percent change.
                        if (fileSize > 0 && progress != lastPercent) {
                            collector.emit(DownloadProgress(builder.storeFile.absolutePath, progress))
                            lastPercent = progress
                        }
                    }
                }
            }
            //文件下载完成,校验文件
            if (!TextUtils.isEmpty(builder.fileMd5)) {
                val fileMd5 = FileHashUtils.md5(builder.storeFile)
                if (fileMd5 != builder.fileMd5) {
                    //MD5 校检失败
                    collector.emit(
                        ErrorResult(
                            code = httpResult.code(),
                            errStr = "MD5校验失败"
                        )
                    )
                    return
                }
            }
            //下载完毕
            Log.i("DownloadUtils", "下载成功！")
            collector.emit(FileResult(file))

        } catch (e: Exception) {
            Log.e("DownloadUtils", "download exception " + e.message)
            // A null exception message becomes the text "null".
            collector.emit(ErrorResult(-1, e.message.toString()))

        }


    }

}
