/*
 * Decodes the image at path into a scaled bitmap and stores it in BitmapCache.cachedBitmap. It
 * then reads the EXIF orientation tag and replaces the cached value with the result of
 * BitmapDecoder.rotateBitmap for the matching angle. Any failure inside runCatching is logged and
 * not thrown.
 */
package app.camera

import android.media.ExifInterface
import android.util.Log
import app.core.ServiceLocator
import app.image.BitmapDecoder
import com.gardera.quizai.utils.decodeScaledBitmap
import java.io.IOException

internal suspend fun runBitmapRotation(path: String) {
    runCatching {
        val startTime = System.currentTimeMillis()
        val applicationContext = ServiceLocator.getAppContext()
        val decodedBitmap = decodeScaledBitmap(applicationContext, path)
        val width = decodedBitmap?.width
        val height = decodedBitmap?.height
        // The unrotated bitmap is cached first, so if a later step throws, the cache still holds
        // the decoded image, which may be null.
        BitmapCache.cachedBitmap = decodedBitmap
        val endTime = System.currentTimeMillis()
        var exifDegree = 0
        try {
            val exif = ExifInterface(path)
            // A missing tag counts as 1. For example, a value of 6 gives 90 degrees, while 1 or
            // any unlisted value gives 0.
            exifDegree = when (exif.getAttributeInt("Orientation", 1)) {
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val rotateTime = System.currentTimeMillis()
        BitmapCache.cachedBitmap = BitmapDecoder.rotateBitmap(exifDegree, BitmapCache.cachedBitmap)
        val rotateEnd = System.currentTimeMillis()
        Log.i(
            "BaseCameraFragment-SearchAIHelper",
            "getCurrentBitmap exif degree :$exifDegree,rotateTimeCost :${rotateEnd - rotateTime}",
        )
    }.onFailure { e ->
        Log.i("BaseCameraFragment-SearchAIHelper", "getCurrentBitmap error  :${e.message}")
    }
}
