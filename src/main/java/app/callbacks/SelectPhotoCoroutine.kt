/*
 * Copies a gallery image into the header photo file, decodes it at half size and re-encodes it as
 * JPEG at quality 80. The Base64 text is wrapped in a data URI, and the outcome is then reported
 * to the SelectPhoto action on the main thread. A throwable from copying, reading, decoding or
 * encoding is caught and stored, not rethrown, so the page receives a status either way. Success
 * goes through photoResultCoroutine, which puts the data URI under "photo"; failure is sent as
 * UNKNOWN_ERROR.
 */
package app.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.core.ServiceLocator
import com.gardera.quizai.core.hybrid.SelectPhoto
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.util.CameraUtil
import com.dradenor.camera.util.PhotoFileUtils
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Selects photo from gallery and converts to base64
 */
suspend fun selectPhotoCoroutine(uri: Uri, photo: SelectPhoto, response: JSONObject) {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // Held in a Ref so the main-thread step can read it.
    val base64Photo = Ref.ObjectRef<String>()
    base64Photo.element = ""
    var inputStream: InputStream? = null
        var bitmapToEncode: Bitmap? = null
        var throwable: Throwable? = null

        try {
            val photoFile = PhotoFileUtils.getPhotoFile(PhotoId.HEADER)
            CameraUtil.copyGalleryImage(ServiceLocator.getAppContext(), uri, photoFile)
            val inputStream2 = photoFile.inputStream()
            inputStream = inputStream2
            try {
                val bytes = inputStream2.readBytes()
                val options = BitmapFactory.Options()
                // A sample size of 2 halves each dimension, so a 4000x3000 image decodes as
                // 2000x1500.
                options.inSampleSize = 2
                val bitmap2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                // decodeByteArray returns null for undecodable bytes; requireNotNull turns that
                // into an IllegalArgumentException, which the catch below stores.
                requireNotNull(bitmap2)
                bitmapToEncode = bitmap2
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
                val base64String = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0)
                base64Photo.element = "data:image/jpeg;base64,$base64String"
            } catch (e: Throwable) {
                throwable = e
            }
        } catch (e: Throwable) {
            throwable = e
        }
        // Resources are only released when reading or encoding failed
        if (throwable != null) {
            inputStream?.close()
            byteArrayOutputStream.close()
            bitmapToEncode?.recycle()
        }
        // After a failure the page gets UNKNOWN_ERROR with the photo field empty.
        withContext(Dispatchers.Main) {
            if (throwable == null) photoResultCoroutine(response, base64Photo, photo) else photo.sendStatus(ResultCode.UNKNOWN_ERROR, response)
        }
}
