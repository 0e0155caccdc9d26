/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging,
 * which receives pushes from Google's servers): a plain Service; nothing ever delivers a message or a
 * token to it here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
