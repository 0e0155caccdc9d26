/*
 * Fetches the push image from its URL on the IO dispatcher, then passes it with every push field
 * to PushNotificationHelper.
 */
package notify

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.PushNotificationHelper
import java.net.URL

/**
 * Downloads the push's image, then shows the notification with it; a failed download shows it
 * without an image.
 */
class ShowPushNotificationAction(
    private val context: Context,
    private val imageUrl: Uri,
    private val title: String?,
    private val desc: String?,
    private val extras: Map<String, String>,
    private val messageId: String?,
    private val taskId: String?,
    private val pushType: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Network and decoding run off the caller's thread, and the notification is posted back in
        // the caller's context.
        val image: Bitmap? = withContext(Dispatchers.IO) {
            try {
                // decodeStream gives null for data it cannot decode, so a non-image answer also
                // ends in a text-only notification; use closes the stream either way.
                URL(imageUrl.toString()).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                Log.e("push", "image load failed: ${e.message}")
                null
            }
        }
        PushNotificationHelper.showNotification(
            context, title, desc, extras, messageId, taskId, pushType, image
        )
    }
}
