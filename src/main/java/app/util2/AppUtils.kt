/*
 * File, JSON, date and image helpers. Date formats are built lazily from DateFormatProvider. Zip
 * extraction passes each entry path through childWithin, so no entry is written outside the target
 * directory.
 */
package app.util2

import android.graphics.Bitmap
import android.os.Bundle

import app.tasks.Logger2

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.util.Locale
import java.util.zip.ZipInputStream

import org.json.JSONObject

fun File.listFilesRecursive(
    /* 用于开启递归的目录文件 */
    fileDir: File,
    /* 用于存放筛选结果的动态数组 */
    fileList: ArrayList<File>,
    /* 要筛选的扩展名 */
    fileExt: String
) {
    // A missing path, or a path to a plain file, is logged and adds nothing.
    if (!fileDir.exists() || !fileDir.isDirectory) {
        Logger2.log("listAllFiles, directory not exists, dirPath = ", fileDir.absolutePath, "FileUtils")
        return
    }
    /* 在递归遍历的过程没中，读出所有文件添加到list中 */
    val files = fileDir.listFiles()
    // listFiles returns null on an I/O error, and then nothing is added.
    files?.apply {
        for (i in files.indices) {
            /* 如果出现目录就开启递归 */
            if (files[i].isDirectory) {
                // The recursion appends every nested match to the same fileList.
                listFilesRecursive(files[i], fileList, fileExt)
            } else {
                // A blank extension matches every file.
                if (fileExt.isBlank()) {
                    fileList.add(files[i])
                    continue
                }
                /* 检查扩展名 */
                val fileName = files[i].name
                // This is a case-sensitive suffix test: ".jpg" matches "a.jpg" but not "a.JPG",
                // while "jpg" without a dot also matches "ajpg".
                if (fileName.endsWith(fileExt, ignoreCase = false)) fileList.add(files[i])
            }
        }
    }
}

/**
 * Int and Float values keep their type, and every other value is stored as its toString text, for
 * example {"n":3,"b":true} gives putInt("n",3) and putString("b","true").
 */
fun JSONObject.toBundle(): Bundle {
    val bundle = Bundle()
    // Entries read before a failure are kept.
    runCatching {
        val iterator: Iterator<String> = this.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value: Any = this.get(key)
            if (value is Int) bundle.putInt(key, value)
            else if (value is Float) bundle.putFloat(key, value)
            else bundle.putString(key, value.toString())
        }
    }
    return bundle
}

/**
 * Values are kept as org.json returns them, so nested objects and arrays stay JSON types and JSON
 * null stays JSONObject.NULL.
 */
fun JSONObject.toHashMap(): HashMap<String, Any> {
    val hashMap = HashMap<String, Any>()
    // Entries read before a failure are kept.
    runCatching {
        val iterator: Iterator<String> = this.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value: Any = this.get(key)
            hashMap[key] = value
        }
    }
    return hashMap
}

/**
 * Each format is built on first read, and the same instance is returned after that.
 */
private val COMPACT_DATE_FORMAT_LAZY = lazy(DateFormatProvider.COMPACT_DATE_FORMAT)
val COMPACT_DATE_FORMAT: DateFormat by COMPACT_DATE_FORMAT_LAZY

private val DATE_TIME_FORMAT_LAZY = lazy(DateFormatProvider.DATE_TIME_FORMAT)
val DATE_TIME_FORMAT: DateFormat by DATE_TIME_FORMAT_LAZY
private val ISO_DATE_TIME_FORMAT_LAZY = lazy(DateFormatProvider.ISO_DATE_TIME_FORMAT)
val ISO_DATE_TIME_FORMAT: DateFormat by ISO_DATE_TIME_FORMAT_LAZY
/**
 * Read once when this file's properties initialize, so later changes to the default locale are not
 * seen.
 */
val DEFAULT_LOCALE: Locale = Locale.getDefault()

/**
 * Whitespace-only text also gives null.
 */
fun String.nullIfBlank(): String? = if (isBlank()) null else this


/**
 * 解压文件的方法
 * @param  stripTopFolder: 表示压缩包中的文件是否有顶级文件夹
 **/
@Throws(IOException::class)
fun BufferedInputStream.unzipStream(
    targetDirectory: File,
    stripTopFolder: Boolean,
) = try {
    // Closing the ZipInputStream also closes this stream; entries are read in archive order until
    // nextEntry returns null.
    ZipInputStream(this).use {
        while (true) {
            val zipEntry = it.nextEntry ?: break
            // Directory entries are only created, using the same top-folder stripping as files.
            if (zipEntry.isDirectory) {
                //如果是一个目录
                targetDirectory.childWithin(if (stripTopFolder) zipEntry.name.substring(zipEntry.name.indexOf('/') + 1) else zipEntry.name).mkdirs()
                continue
            }
            // With stripTopFolder, everything up to the first '/' is dropped, so "pkg/a/b.txt"
            // becomes "a/b.txt"; a name with no '/' gives index -1, so substring(0) keeps it
            // whole.
            val unzippingFileName: String = if (stripTopFolder) {
                // drop the leading path segment
                val stripFileName = zipEntry.name
                val slashIndex: Int = stripFileName.indexOf('/')
                stripFileName.substring(slashIndex + 1)
            } else {
                zipEntry.name
            }
            // Throws IOException when the resolved path leaves targetDirectory, for example for
            // "../x".
            val unzipFile = targetDirectory.childWithin(unzippingFileName)
            val fileParent = unzipFile.parentFile!!
            if (!fileParent.exists()) {
                // Parent folders are created here for archives that have no entries for their
                // directories.
                if (!fileParent.mkdirs()) throw FileNotFoundException("parent file not exists")
            }
            //输入到文件中去
            FileOutputStream(unzipFile).use { fos ->
                it.copyTo(fos)
            }
        }
    }
} catch (e: Throwable) {
    // The error is printed and rethrown unchanged; files already written stay on disk.
    e.printStackTrace()
    throw e
}

/**
 * Compares canonical paths, which resolve ".." and symlinks. The child is accepted only if it
 * equals the base or starts with the base plus a separator, so base /data/out rejects /data/outx.
 */
@Throws(IOException::class)
private fun File.childWithin(name: String): File {
    val basePath = File(this, "").canonicalPath
    val child = File(this, name)
    val childPath = child.canonicalPath
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    if (childPath != basePath && !childPath.startsWith(prefix)) {
        throw IOException("zip entry outside target directory: $name")
    }
    return child
}

/**
 * 解压文件的方法
 **/
@Throws(IOException::class)
fun File.unzipFile(
    targetDirectory: File,
) {
    // Uses an 8192-byte buffer and keeps entry paths whole; the file stream is closed even on
    // failure.
    FileInputStream(this).buffered(8192).use { bis ->
        bis.unzipStream(targetDirectory, stripTopFolder = false)
    }
}


/**
 * Writes the bitmap as JPEG at quality 90 and replaces any existing outFile; the stream is closed
 * after flushing.
 */
@Throws(IOException::class)
fun Bitmap.saveBitmapAsJpeg(
    outFile: File,
) = FileOutputStream(
    outFile
).use { stream ->
    this.compress(Bitmap.CompressFormat.JPEG, 90, stream)
    stream.flush()
}
