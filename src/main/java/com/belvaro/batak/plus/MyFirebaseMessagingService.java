/*
 * Receives push messages and, when one carries a notification payload, shows that text as a local
 * notification that opens `MainActivity`. `onMessageReceived` logs the sender and any data
 * payload, then hands the notification text to `showNotification`. Messages with only a data
 * payload are logged and nothing is shown. Every notification is posted with id 0, so a new
 * message replaces one still in the shade rather than adding another.
 */
package com.belvaro.batak.plus;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().a());
            showNotification( remoteMessage.getNotification().a());
        }
    }

    @Override
    public void r(String token) {
        super.r(token);
    }

    public final void showNotification(String messageBody){
        Intent intent = new Intent(this, MainActivity.class);
        // `CLEAR_TOP` means an existing `MainActivity` in the task is brought forward with the
        // activities above it cleared, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and `FLAG_UPDATE_CURRENT`, every notification reuses one
        // `PendingIntent`, updated in place rather than duplicated.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String title = "Batak Plus";
        // The big-text style shows the full body when expanded, while `setContentText` gives the
        // single collapsed line.
        NotificationCompat.BigTextStyle bigstyle = new NotificationCompat.BigTextStyle().bigText(messageBody);

        // `setAutoCancel` removes the notification once tapped; tapping fires the `PendingIntent`
        // above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setStyle(bigstyle)
                .setAutoCancel(true)
                .setSound(notiSound)
                .setContentIntent(pendingIntent);



        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 0: posting again overwrites the previous notification.
        notificationManager.notify(0, builder.build());
    }
}
