/*
 * Fetches the Firebase Cloud Messaging token after logging a Google Play services status report. A
 * mode-0 instance creates a mode-1 instance as its target and delegates initialize to it. The
 * mode-1 instance uses its target string as the log tag, then requests the token, passing itself
 * and the application to a TokenCompleteListener. Synchronous errors are logged instead of thrown.
 */
package app.push2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import app.callbacks.TokenCompleteListener
import app.tasks.Logger2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.messaging.FirebaseMessaging
import com.tencent.mars.xlog.Log

class FirebasePushInitializer(val mode: Int) : PushInitializer {

    /** mode 为 1 时是日志 TAG，其他情况下是真正执行初始化的实例 */
    val target: Any = if (mode != 1) FirebasePushInitializer(1) else "FirebasePushSDK"

    override fun initialize(application: Application) {
        when (mode) {
            0 -> (target as PushInitializer?)?.initialize(application)
            else -> try {
                Log.i(target as String, "FirebasePushSDK status :" + buildStatusReport(application))
                // Only a SUCCESS result starts the token request; any other code skips it after
                // the status log line.
                val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application)
                if (availability == ConnectionResult.SUCCESS) {
                    // The token task is asynchronous, so the listener handles its outcome and this
                    // try/catch never sees that outcome.
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener(TokenCompleteListener(this, application))
                }
            } catch (e: Exception) {
                Logger2.logMessage("init error ", e.message, target as String)
            }
        }
    }

    companion object {
        fun buildStatusReport(context: Context): String {
            val status =
                GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)
            // Background restriction can only be queried on API 28 and above; earlier versions, or
            // a missing ActivityManager, report false.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val isBackgroundRestricted =
                if (activityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    activityManager.isBackgroundRestricted
                } else {
                    false
                }
            val builder = StringBuilder()
            builder.append("\n")
            builder.append("========== FcmPushStatus ==========").append("\n")
            builder.append("google service status: ").append(status).append("\n")
            builder.append("isBackgroundRestricted: ").append(isBackgroundRestricted)
            // When restricted, the report adds a note that FCM will not deliver messages to apps
            // the user has restricted; both branches end with a line break so the closing rule
            // starts its own line.
            if (isBackgroundRestricted) {
                builder.append(", FCM 将不会向被用户实施了后台限制的应用传送消息").append("\n")
            } else {
                builder.append("\n")
            }
            builder.append("================================")
            return builder.toString()
        }
    }
}
