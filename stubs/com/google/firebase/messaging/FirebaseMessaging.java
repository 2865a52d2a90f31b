// Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase:firebase-messaging, not served).
// Written from its caller PhillyApplication. No FCM service is reachable, so no registration token can be had:
// getToken fails with SERVICE_NOT_AVAILABLE, as the SDK's task does when it cannot reach the service.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
