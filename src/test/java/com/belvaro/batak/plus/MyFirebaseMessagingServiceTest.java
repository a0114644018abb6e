/*
 * Checks how MyFirebaseMessagingService turns an incoming message into a system notification,
 * reading what was posted through Robolectric's shadow of the notification manager. A message with
 * a body yields a notification that opens MainActivity; a message carrying only data yields none.
 */
package com.belvaro.batak.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Each test gets its own service instance, created by Robolectric.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void notificationMessagePostsNotificationOpeningTheGame() {
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), "Yeni sürüm çıktı"));

        // The service posts its notification under id 0.
        Notification n = notifications().getNotification(0);
        assertEquals("Batak Plus", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Yeni sürüm çıktı", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Auto-cancel makes the notification dismiss itself when tapped.
        assertNotEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), n.sound);
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // A null body with one data entry is the data-only case.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("adFrequent", "2"), null));

        assertEquals(0, notifications().size());
    }
}
