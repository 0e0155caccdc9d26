package fcm

import android.os.Build
import app.core.ServiceLocator
import app.user.UserManager
import com.gardera.quizai.data.network.model.RegisterPushTokenRequest
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Registers the device's FCM token with the server, with the signed-in user's id ("" for a
 * guest), the device language and brand.
 */
class UploadTokenAction(private val token: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = RegisterPushTokenRequest(
            uid = UserManager.getUserId(),
            fcmToken = token,
            i18n = Locale.getDefault().language,
            brand = Build.BRAND
        )
        ServiceLocator.networkRepository.registerPushToken(request)
    }
}
