/*
 * Unpacks uid, fcmToken, i18n and brand from the request into businessService.registerPushToken.
 */
package app.repository

import com.gardera.quizai.data.network.model.RegisterPushTokenRequest

suspend fun NetworkRepository.registerPushToken(request: RegisterPushTokenRequest) = businessService.registerPushToken(
    request.uid, request.fcmToken, request.i18n, request.brand
)
