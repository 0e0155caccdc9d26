/*
 * Keeps a downloaded copy of the front-end bundle under the app cache directory, and records which
 * one is current by a sha saved in preferences. At startup the init block turns that sha into
 * lastFeFile, or null if its folder is gone. launchUpdateCheck runs in the background in this
 * order: delete every cache entry except lastFeFile, then call downloadFeZip with the stored sha.
 * If the download passes its check, it unzips the archive, renames the folder to the new sha and
 * saves that sha. lastFeFile is a val, so a new bundle is only used after the next process start.
 */
package app.mivelin

import android.content.Context
import com.gardera.quizai.data.preference.PreferenceModel
import com.gardera.quizai.utils.deleteFile
import com.tencent.mars.xlog.Log
import app.core.ServiceLocator
import app.util2.unzipFile
import download.DownloadBuilder
import download.DownloadProgress
import download.ErrorResult
import download.FileResult
import download.toDownloadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.util.zip.CRC32

object FeHotUpdateManager : PreferenceModel {
    override val context: Context
        get() = ServiceLocator.appContext

    /**
     * Saved through the preference delegate under this key. It is read in init and at the start of
     * each check, and written only after a bundle has been unzipped and renamed.
     */
    private var lastFeShaDiskCache by preference(
        "LAST_FE_SHA_DISK_CACHE",
        "3e97dc6f988f2ad436850e1dc229550b02bfe620"
    )

    // 缓存目录路径：Context.getCacheDir()/feHotUpdate
    private val feCacheDir by lazy {
        // Being lazy, the directory is created on first use, whether that comes from init, cleanup
        // or download.
        val dir = File(ServiceLocator.appContext.cacheDir, "feHotUpdate")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir
    }

    // 上次更新好的 fe 目录（以 sha 命名）
    val lastFeFile: File?

    init {
        val currentTimeMillis = System.currentTimeMillis()
        val lastSha = lastFeShaDiskCache
        var feFile: File? = null
        // A blank sha, or a folder that was deleted, leaves lastFeFile null, and callers then use
        // their own fallback.
        if (!lastSha.isBlank()) {
            val file = File(feCacheDir, lastSha)
            if (file.exists()) {
                feFile = file
            }
        }
        lastFeFile = feFile
        Log.e("FeHotUpdateManager", "init cost = ${System.currentTimeMillis() - currentTimeMillis}")
    }

    fun launchUpdateCheck() {
        ServiceLocator.appScope.launch {
            // 只保留最新的 fe 目录，其余的清理掉
            lastFeFile?.let { newestFeIndexFile ->
                withContext(Dispatchers.Default) {
                    // Entries are matched by name only, so when lastFeFile is null nothing is
                    // cleared. This runs before downloadFeZip writes the new zip into the same
                    // directory, so the new zip is not removed.
                    feCacheDir.listFiles()?.forEach { subFile ->
                        if (subFile.name != newestFeIndexFile.name) {
                            deleteFile(subFile)
                        }
                    }
                }
            }

            val lastShaRaw = lastFeShaDiskCache
            // With no stored sha there is nothing to compare against, so no request is sent.
            if (lastShaRaw.isBlank()) return@launch

            val (sha, zipFile) = downloadFeZip(lastShaRaw)
            if (sha.isBlank() || zipFile == null) {
                return@launch
            }

            val saved = runCatching {
                val zipFileShortString = zipFile.nameWithoutExtension
                // For example, fe_v2.zip is unzipped into feCacheDir/fe_v2, and that folder is
                // then renamed to feCacheDir/<sha>.
                val unzipResult = File(feCacheDir, zipFileShortString)
                zipFile.unzipFile(unzipResult)
                if (!unzipResult.exists()) {
                    Log.e("FeHotUpdateManager", "unzip folder not exists")
                    // These returns leave the whole coroutine, so the zip is not deleted and the
                    // sha is not saved. Any leftover files are cleared by the cleanup on the next
                    // check, if lastFeFile is set then.
                    return@launch
                }

                val index = File(feCacheDir, sha)
                if (!(unzipResult.renameTo(index) && index.exists())) {
                    return@launch
                }

                index
            }.onFailure {
                Log.e("FeHotUpdateManager", "unzip failed: ${it.message}")
            }.getOrNull() ?: return@launch
            deleteFile(zipFile)

            // 当前 fe 文件已经顺利更新，更新最新缓存 sha 值
            lastFeShaDiskCache = sha
            Log.e("FeHotUpdateManager", "updateLatestShaCache = $lastFeShaDiskCache")
        }
    }

    /**
     * Returns the new sha and the zip file only when the server gives a URL, a sha and a matching
     * CRC32. Every other case gives ("", null), which the caller treats as "no update".
     */
    private suspend fun downloadFeZip(
        lastSha: String
    ): Pair<String, File?> {
        val checkResp = ServiceLocator.remoteConfig.checkFeHotUpdate(lastSha)
        Log.e("FeHotUpdateManager", "downloadFeZip. checkFeHotUpdate = $checkResp")
        if (!(checkResp != null && checkResp.success)) {
            Log.e("FeHotUpdateManager", "req failed")
            return Pair("", null)
        }

        val checkHotResp = checkResp.data ?: return Pair("", null)

        val ossFileUrlRaw = checkHotResp.ossFileURL ?: run {
            Log.e("FeHotUpdateManager", "null = ${checkResp.data}")
            return Pair("", null)
        }
        val shaRaw = checkHotResp.sha ?: run {
            Log.e("FeHotUpdateManager", "null = ${checkResp.data}")
            return Pair("", null)
        }
        if (ossFileUrlRaw.isBlank() || shaRaw.isBlank()) {
            Log.e("FeHotUpdateManager", "blank = ${checkResp.data}")
            return Pair("", null)
        }

        var sha = ""
        var zipFile: File? = null

        val url = URL(ossFileUrlRaw)
        val savePath = feCacheDir.canonicalPath
        val fileUrl = url.toString()
        val fileName = url.path.substring(url.path.lastIndexOf('/') + 1)
        val builder = DownloadBuilder().apply {
            downloadUrl = ""
            this.fileName = ""
            fileMd5 = ""
            storePath = savePath
        }

        val storeDir = File(savePath)
        if (!storeDir.exists()) {
            storeDir.mkdirs()
        }
        builder.downloadUrl = fileUrl
        builder.fileName = fileName
        builder.fileMd5 = ""
        val storeFile = File(storeDir, fileName)
        // Any file left from an earlier run is replaced by an empty one, so an old partial
        // download cannot be mistaken for the new one.
        if (!storeFile.exists()) {
            storeFile.createNewFile()
        } else {
            storeFile.delete()
            storeFile.createNewFile()
        }
        builder.storeFile = storeFile
        // collect suspends until the download flow finishes, so sha and zipFile hold their final
        // values when the function returns.
        toDownloadTask(builder).flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                is DownloadProgress -> {
                }

                is ErrorResult -> {
                    Log.e("FeHotUpdateManager", "download error，errorMessage: ${result.code}, ${result.errStr}")
                }

                is FileResult -> {
                    val file = result.file
                    val checkCrc32 = checkHotResp.crc32
                    val calculateCrc32 = runCatching {
                        val crc = CRC32()
                        file.inputStream().use { input ->
                            val buffer = ByteArray(8192)
                            var len: Int
                            while (input.read(buffer).also { len = it } != -1) {
                                crc.update(buffer, 0, len)
                            }
                        }
                        // Gives eight lowercase hex digits padded with zeros; for example, 0x1a2b
                        // becomes 00001a2b. The comparison below is exact string equality, so the
                        // server value must use the same form.
                        String.format("%08x", crc.value)
                    }.onFailure {
                        Log.e("crc32", "failed: ${it.message}")
                    }.getOrDefault("")

                    // If the server sends no CRC, the file is rejected. If reading the file fails,
                    // the computed value is "", which also fails the check.
                    val checkResult = !checkCrc32.isNullOrBlank()
                            && (checkCrc32 == calculateCrc32)

                    Log.e("FeHotUpdateManager", "download success！file saved in: ${result.file}. valid = $checkResult. serverCrc32 = $checkCrc32. clientCrc32 = $calculateCrc32")

                    if (checkResult) {
                        zipFile = file
                        sha = shaRaw
                    }
                }
            }
        }

        return Pair(sha, zipFile)
    }
}
