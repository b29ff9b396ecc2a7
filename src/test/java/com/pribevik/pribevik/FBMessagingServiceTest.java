/*
 * Feeds FBMessagingService one data message and follows it along the whole notification path: the
 * notification it posts, the intent behind that notification, and how MainActivity handles that
 * intent. The data keys body, Title, Image and Object end up as the notification's text, title and
 * picture and as the post to open.
 */
package com.pribevik.pribevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push message posts a notification with its picture; tapping it opens the post. */
public class FBMessagingServiceTest extends StandInTest {

    @Test
    public void postsNotificationThatOpensThePost() throws Exception {
        FBMessagingService service = Robolectric.buildService(FBMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("body", "नया समाचार")
                .addData("Image", "http://portal.example/uploads/post2.png")
                .addData("Title", "प्रिबेविक")
                .addData("Object", ReadPostTest.POST)
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("प्रिबेविक", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("नया समाचार", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));

        // getSavedIntent reads the intent wrapped by the notification's PendingIntent, so the tap
        // can be checked without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ReadPostTest.POST, open.getStringExtra("Notification"));

        // Building MainActivity with that intent replays the tap; onCreate sees the Notification
        // extra and starts ReadPost with the same text as PostObject.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadPost.class.getName(), read.getComponent().getClassName());
        assertEquals(ReadPostTest.POST, read.getStringExtra("PostObject"));
    }
}
