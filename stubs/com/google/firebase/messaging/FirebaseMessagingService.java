// Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging, not
// served). Written from its subclass FcmMessageHandler. No FCM connection exists here; a message arrives as an
// intent started on the service (as the messaging event does), and its extras become the RemoteMessage, handed
// to onMessageReceived on a background thread as FCM does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        executor.execute(() -> {
            onMessageReceived(new RemoteMessage(extras));
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
