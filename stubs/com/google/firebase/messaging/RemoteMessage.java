/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging): one
 * received push read from the extras it arrives with: "google.message_id", the notification part
 * ("gcm.notification.title", ".body", ".image") and every other key not of FCM's own ("google.", "gcm.",
 * "from", "collapse_key") as its data.
 */
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * An extra named "message_type" lands in the data map here, though FCM leaves it out, and only the
 * notification's title, body and image are read.
 */
public final class RemoteMessage {
    private final Bundle bundle;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
    }

    public String getMessageId() {
        return bundle.getString("google.message_id");
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        String image = bundle.getString("gcm.notification.image");
        if (title == null && body == null && image == null) {
            return null;
        }
        return new Notification(title, body, image == null ? null : Uri.parse(image));
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
