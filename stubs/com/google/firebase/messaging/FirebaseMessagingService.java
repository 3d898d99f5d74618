/*
 * Stand-in for FCM's FirebaseMessagingService (com.google.firebase:firebase-messaging, not served
 * here): a push service is not rebuilt. A run or test delivers to a subclass by starting it: an
 * intent with ACTION_NEW_TOKEN and the extra EXTRA_TOKEN calls onNewToken; any other intent with
 * extras calls onMessageReceived with a RemoteMessage of those extras (see RemoteMessage's keys).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.standin.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        } else if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
