// Stand-in for Firebase Cloud Messaging's service (firebase-messaging, not served):
// com.google.firebase.messaging.FirebaseMessagingService. The system starts the app's subclass (the manifest's
// com.google.firebase.MESSAGING_EVENT service) and hands it each push message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** One push message for the app. */
    public abstract void onMessageReceived(RemoteMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        // Refuses binding; nothing here ever calls onMessageReceived, unlike Firebase's service.
        return null;
    }
}
