/*
 * Posts one push notification: makes sure the channel exists on Android O and later, packs the
 * push fields into a broadcast intent for the tap, and posts under an id taken from the message
 * id.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import com.gardera.quizai.R
import com.gardera.quizai.push.receiver.NotificationClickReceiver

/**
 * Shows a received push as a notification. Tapping it sends the push's data, message id, task id
 * and push type to NotificationClickReceiver, which opens the push's link.
 */
object PushNotificationHelper {

    /**
     * Posts right away on the calling thread; a given image is used both as the large icon and as
     * the expanded picture.
     */
    @JvmStatic
    fun showNotification(
        context: Context,
        title: String?,
        desc: String?,
        extras: Map<String, String>,
        messageId: String?,
        taskId: String?,
        pushType: String?,
        image: Bitmap?
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.default_notification_channel_id)
        // Channels exist only from Android O; below that the channel id given to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // An explicit component, so the tap broadcast goes to NotificationClickReceiver alone;
        // each extra is copied as a string.
        val clickIntent = Intent(context, NotificationClickReceiver::class.java)
        for ((key, value) in extras) {
            clickIntent.putExtra(key, value)
        }
        // Put after the extras, so these three keys win over any extras entry with the same key.
        clickIntent.putExtra("google.message_id", messageId)
        clickIntent.putExtra("taskId", taskId)
        clickIntent.putExtra("pushType", pushType)
        // One notification per message: a repeated message id replaces its earlier notification.
        val notificationId = (messageId ?: System.currentTimeMillis().toString()).hashCode()
        // The notification id is also the request code, so with FLAG_UPDATE_CURRENT a repeated
        // message id replaces the earlier intent's extras; FLAG_IMMUTABLE is required from Android
        // 12.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(desc)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        // Without an image the notification keeps the plain text style.
        if (image != null) {
            builder.setLargeIcon(image)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
        }
        // With a null message id the id comes from the current time in milliseconds, so such
        // pushes rarely replace each other.
        manager.notify(notificationId, builder.build())
    }
}
