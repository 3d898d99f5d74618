/*
 * Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase:firebase-messaging, not
 * served here): a push service is not rebuilt. It holds no token unless a run supplies one: the
 * system property standin.fcm.token, or setStandInToken from a test. getToken answers with that
 * token, or fails when there is none. Messages reach a FirebaseMessagingService as its class says.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static volatile String token = System.getProperty("standin.fcm.token");

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The token later getToken calls answer; null for none. */
    public static void setStandInToken(String newToken) {
        token = newToken;
    }

    public Task<String> getToken() {
        String current = token;
        return current != null ? Tasks.forResult(current)
                : Tasks.forException(new IOException("no push token: the messaging stand-in was given none"));
    }
}
