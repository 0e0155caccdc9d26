/*
 * Image and file helpers: a scene check on the mutable currentScene, two decoders that shrink a
 * file by MAX_PIC_SIZE_DIM, recursive deletion and saving to the system image store. Each decoder
 * reads only the bounds first, sets inSampleSize from them, then decodes again with the same
 * options.
 */
package com.gardera.quizai.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import kotlin.math.roundToInt

val allowedIdsPrimary = arrayOf("0", "1", "2", "3", "4", "5", "6", "8")
val allowedIdsSecondary = arrayOf("0", "1", "2", "3", "7", "8", "9", "10")
val allowedIdsTertiary = arrayOf("0", "1", "2", "4", "5", "6")

private const val MAX_PIC_SIZE_DIM = 1440

var currentScene = ""

fun isAllowedScene(dotName: String): Boolean {
    return when (dotName) {
        "GUC_013" -> currentScene in allowedIdsPrimary
        "HFS_001" -> currentScene in allowedIdsSecondary
        "GUC_007" -> currentScene in allowedIdsPrimary
        "GUB_089" -> currentScene in allowedIdsTertiary
        else -> false
    }
}

fun decodeScaledBitmap(context: Context, filePath: String, vararg config: Bitmap.Config): Bitmap {
    val options = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.ARGB_8888
        inInputShareable = true
        if (config.isNotEmpty()) {
            inPreferredConfig = config[0]
        }
        inJustDecodeBounds = true
    }

    BitmapFactory.decodeFile(filePath, options)

    val srcWidth = options.outWidth
    val srcHeight = options.outHeight
    // Each term divides a side by the limit calcSampleRatio gives it; e.g. 4000x3000 gives
    // 4000/1440 and 3000/1080, both about 2.78.
    val max = maxOf(
        srcWidth.toDouble() / calcSampleRatio(srcWidth, srcHeight),
        srcHeight.toDouble() / calcSampleRatio(srcHeight, srcWidth)
    )

    options.inJustDecodeBounds = false
    var sampleSize = 1f
    // Picks the largest power of two not above max, so 2.78 gives 2 and anything below 2 keeps 1.
    while (sampleSize * 2 <= max) {
        sampleSize *= 2
    }
    options.inSampleSize = sampleSize.toInt()

    return BitmapFactory.decodeFile(filePath, options)
}

fun deleteFile(file: File) {
    runCatching {
        if (file.isDirectory) {
            deleteRecursively(file)
        } else if (file.exists() && file.isFile) {
            file.delete()
        }
    }
}

/**
 * True if the path is already gone, false for an existing non-directory; the first failed child
 * delete stops it, leaving earlier deletions done.
 */
fun deleteRecursively(file: File): Boolean {
    if (!file.exists()) return true
    if (!file.isDirectory) return false

    val files = file.listFiles()
    if (!files.isNullOrEmpty()) {
        for (child in files) {
            if (child.isFile) {
                if (!child.delete()) return false
            } else if (child.isDirectory) {
                if (!deleteRecursively(child)) return false
            }
        }
    }
    return file.delete()
}

/**
 * The limit shrinks only for a picture taller than wide: width 3000, height 4000 gives 1440/1.333
 * = 1080.
 */
fun calcSampleRatio(srcWidth: Int, srcHeight: Int): Int {
    val ratio = srcHeight.toDouble() / srcWidth.toDouble()
    return if (MAX_PIC_SIZE_DIM * ratio > MAX_PIC_SIZE_DIM) {
        (MAX_PIC_SIZE_DIM / ratio).toInt()
    } else {
        MAX_PIC_SIZE_DIM
    }
}

fun decodeBitmapLimited(filePath: String): Bitmap? = runCatching {
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    BitmapFactory.decodeFile(filePath, options)
    // Rounds each side's ratio to 1440 and takes the smaller: 4000x3000 gives min(2, 3) = 2;
    // 1500x600 gives 0, which BitmapFactory treats as 1. Failures return null.
    options.inSampleSize = if (options.outHeight > MAX_PIC_SIZE_DIM || options.outWidth > MAX_PIC_SIZE_DIM) {
        val ratioH = (options.outHeight / MAX_PIC_SIZE_DIM.toFloat()).roundToInt()
        val ratioW = (options.outWidth / MAX_PIC_SIZE_DIM.toFloat()).roundToInt()
        minOf(ratioH, ratioW)
    } else 1
    options.inJustDecodeBounds = false
    BitmapFactory.decodeFile(filePath, options)
}.getOrNull()

/**
 * The callback gets 1 for a null bitmap or no returned URL, else 0.
 */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap?, callback: ((Int) -> Unit)?) {
    if (bitmap == null) {
        callback?.invoke(1)
        return
    }

    val pictureTag = "photo_${System.currentTimeMillis()}"
    var imageUrl: String? = ""
    try {
        val result = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            bitmap,
            pictureTag,
            null
        )
        imageUrl = result
        // If this broadcast throws after insertImage succeeded, imageUrl is already set, so the
        // callback still gets 0.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(result)))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    if (imageUrl.isNullOrEmpty()) {
        callback?.invoke(1)
    } else {
        callback?.invoke(0)
    }
}
