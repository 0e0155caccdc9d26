/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging, which
 * needs firebase-common's FirebaseApp set up from the product's google-services values, not had here): a
 * token request fails as it does where Play services cannot reach the FCM server.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
