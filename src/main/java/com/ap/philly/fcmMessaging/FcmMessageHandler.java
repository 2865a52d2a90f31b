/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a single system notification
 * through NotificationBuilder, unless the user has turned notifications off in the default shared
 * preferences.
 */
package com.ap.philly.fcmMessaging;

import androidx.preference.PreferenceManager;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Messaging.NotificationBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmMessageHandler extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The preference defaults to true, so notifications show until the user disables them. The
        // application singleton supplies the context used to read it.
        if (PreferenceManager.getDefaultSharedPreferences(PhillyApplication.getInstance()).getBoolean("notification_enable_status",true)) {

            new NotificationBuilder().createSingleNotification(getApplicationContext(), remoteMessage.getData(),remoteMessage.getNotification(), remoteMessage.getMessageId());
        }
    }

}
