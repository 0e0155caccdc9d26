package app.callbacks

import android.app.Application
import app.core.ServiceLocator
import app.push2.FirebasePushInitializer
import app.tasks.Logger2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.appsflyer.AppsFlyerLib
import fcm.UploadTokenAction
import kotlinx.coroutines.launch

/**
 * Receives the FCM token asked for at start-up and registers it as a refreshed token is: with the
 * server and with AppsFlyer. A failed request is logged under the initializer's tag.
 */
class TokenCompleteListener(
    private val initializer: FirebasePushInitializer,
    private val application: Application
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Logger2.logMessage("get token failed ", task.exception?.message, initializer.target.toString())
            return
        }
        val token = task.result
        ServiceLocator.appScope.launch(block = UploadTokenAction(token))
        AppsFlyerLib.getInstance().updateServerUninstallToken(application, token)
    }
}
