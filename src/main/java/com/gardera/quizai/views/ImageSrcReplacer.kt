package com.gardera.quizai.views

import android.util.Base64
import com.blankj.utilcode.util.FileUtils
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class ImageSrcReplacer(private val selector: Int) : (Any) -> Any {

    override fun invoke(param: Any): Any {
        return when (selector) {
            0 -> {
                // Throws ClassCastException if mode 0 receives anything but a MatchResult; a
                // missing first group is treated as an empty source.
                val matchResult = param as MatchResult
                val srcValue = matchResult.groups[1]?.value ?: ""
                // Local files are inlined as base64 data, other sources are kept as they are
                if (srcValue.startsWith("file://")) {
                    // Removes every occurrence of the prefix, not only the leading one.
                    val filePath = srcValue.replace("file://", "")
                    val file = File(filePath)
                    // A missing file replaces the whole match with an empty string, so the src
                    // attribute is dropped.
                    if (!file.exists()) {
                        ""
                    } else {
                        val fileExists = FileUtils.isFileExists(file)
                        var bytes: ByteArray? = null
                        if (fileExists) {
                            try {
                                // Reads the whole file into memory in buffer-sized chunks before
                                // any encoding starts.
                                val input = BufferedInputStream(FileInputStream(file), 524288)
                                var output: ByteArrayOutputStream? = null
                                try {
                                    output = ByteArrayOutputStream()
                                    val buffer = ByteArray(524288)
                                    while (true) {
                                        val bytesRead = input.read(buffer, 0, 524288)
                                        if (bytesRead == -1) {
                                            break
                                        }
                                        output.write(buffer, 0, bytesRead)
                                    }
                                    bytes = output.toByteArray()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } finally {
                                    try {
                                        input.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        output?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        // A read error leaves bytes null, and an empty file gives zero bytes; both
                        // still produce a data URI, just with an empty payload.
                        val base64 = if (bytes == null || bytes.size == 0) {
                            ""
                        } else {
                            Base64.encodeToString(bytes, 2)
                        }
                        "src=\\\"data:image/jpg;base64,$base64\\\""
                    }
                } else {
                    "src=\\\"$srcValue\\\""
                }
            }
            else -> {
                // Throws ClassCastException for a non-String argument; otherwise the value is
                // ignored.
                param as String
                Unit
            }
        }
    }

    companion object {
        val imageSrcReplacer = ImageSrcReplacer(0)

        val noOpConsumer = ImageSrcReplacer(1)
    }
}
