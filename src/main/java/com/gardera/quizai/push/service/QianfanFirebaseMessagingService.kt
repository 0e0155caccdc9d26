/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages that carry a notification payload
 * become a shown notification, and refreshed registration tokens are passed on. If the message has
 * an image URL, it is shown by launching ShowPushNotificationAction as a coroutine on
 * ServiceLocator.appScope. Otherwise it goes straight to PushNotificationHelper with a null last
 * argument. In both paths the message's data map is passed as extras, together with the message id
 * and the taskId and pushType entries. A new token is uploaded through UploadTokenAction and also
 * given to AppsFlyer.
 */
package com.gardera.quizai.push.service

import app.core.ServiceLocator
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tencent.mars.xlog.Log
import fcm.UploadTokenAction
import kotlinx.coroutines.launch
import notification.PushNotificationHelper
import notify.ShowPushNotificationAction

class QianfanFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i(TAG, "onMessageReceived  data :" + remoteMessage.data)
        // Messages with the af-uinstall-tracking data key stop here, before the notification is
        // read, so they never show anything.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) return
        val notification = remoteMessage.notification
        // Data-only messages, which have no notification payload, are only logged above.
        if (notification != null) {
            val title = notification.title
            val desc = notification.body
            val imageUrl = notification.imageUrl
            Log.i(
                TAG,
                "onMessageReceived  title :$title, body :$desc, imageUrl : $imageUrl"
            )
            val extras = remoteMessage.data
            val messageId = remoteMessage.messageId
            // taskId and pushType are null when the sender left out those data keys, and they are
            // passed on as null.
            val taskId = extras["taskId"]
            val pushType = extras["pushType"]
            if (imageUrl != null) {
                ServiceLocator.appScope.launch(
                    block = ShowPushNotificationAction(
                        this@QianfanFirebaseMessagingService,
                        imageUrl,
                        title,
                        desc,
                        extras,
                        messageId,
                        taskId,
                        pushType
                    )
                )
            } else {
                Log.i("push", "img is null")
                PushNotificationHelper.showNotification(
                    this,
                    title,
                    desc,
                    extras,
                    messageId,
                    taskId,
                    pushType,
                    null
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token")
        // The upload is launched without waiting, so the AppsFlyer call below runs at once on
        // every refresh.
        ServiceLocator.appScope.launch(
            block = UploadTokenAction(token)
        )
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService:push:"
    }
}
