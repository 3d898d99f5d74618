/*
 * Stand-in for FCM's RemoteMessage (com.google.firebase:firebase-messaging, not served here): a
 * message made from a Bundle, as a run hands it to FirebaseMessagingService. Its string extras are
 * the data; KEY_TITLE and KEY_BODY, when either is present, make the notification part.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static final String KEY_TITLE = "notification.title";
    public static final String KEY_BODY = "notification.body";

    private final Bundle extras;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        this.extras = new Bundle(extras);
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !KEY_TITLE.equals(key) && !KEY_BODY.equals(key)) {
                data.put(key, (String) value);
            }
        }
        boolean shown = extras.containsKey(KEY_TITLE) || extras.containsKey(KEY_BODY);
        notification = shown ? new Notification(extras.getString(KEY_TITLE), extras.getString(KEY_BODY)) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** An intent whose extras are the message's. */
    public Intent toIntent() {
        return new Intent().putExtras(extras);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
