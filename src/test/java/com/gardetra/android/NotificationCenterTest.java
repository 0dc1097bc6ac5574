/*
 * Tests the notification center of a bound phone, reaching it through
 * UserCenterTest.openUserCenter and following each started intent into the list, entry and details
 * screens. The stub server behind app.server records acknowledged messages in readNotifications
 * under keys such as "85291234567/1001". The push test hands a RemoteMessage to
 * PushMessagingService, takes the posted notification's content intent and replays it into
 * SplashActivity with app.follow, then searches app.screens for the entry screen.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardetra.android.activity.NotificationCenterActivity;
import com.gardetra.android.activity.NotificationDetailsActivity;
import com.gardetra.android.activity.NotificationEntryDetailsActivity;
import com.gardetra.android.activity.SplashActivity;
import com.gardetra.android.activity.UserCenterHomeActivity;
import com.gardetra.android.service.PushMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification center of a bound phone and its push messages, from the app's start, with the stub server (notifications.tsv). */
@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {
    /**
     * Rule shared by all tests, holding the stub server and the list of opened screens.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void theMessagesOfTheBoundPhoneAreListedAndAMessageReadIsAcknowledged() throws Exception {
        NotificationCenterActivity list = open("91234567");
        String texts = AppStart.texts(list);
        // newest first
        assertTrue(texts, texts.indexOf("New postage rates") >= 0 && texts.indexOf("New postage rates") < texts.indexOf("Parcel awaiting collection"));
        assertFalse(texts, texts.contains("No messages yet."));

        // the second row opens its message through the entry screen, which acknowledges it
        RecyclerView rows = list.getBinding().itemList;
        // Measuring and laying out the RecyclerView makes it create row views, so that
        // getChildAt(1) below returns a row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        ((ViewGroup) rows.getChildAt(1)).getChildAt(0).performClick();
        UserCenterTest.idle(5);
        Intent entry = shadowOf(list).getNextStartedActivity();
        // The second row is message 1001, "Parcel awaiting collection".
        assertEquals("1001", entry.getStringExtra("KEY_EXTRA_NOTIFICATION_ID"));
        NotificationEntryDetailsActivity opened = Robolectric.buildActivity(NotificationEntryDetailsActivity.class, entry).setup().get();
        UserCenterTest.idle(10);
        Intent details = shadowOf(opened).getNextStartedActivity();
        assertEquals(NotificationDetailsActivity.class.getName(), details.getComponent().getClassName());
        NotificationDetailsActivity message = Robolectric.buildActivity(NotificationDetailsActivity.class, details).setup().get();
        UserCenterTest.idle(10);
        texts = AppStart.texts(message);
        assertTrue(texts, texts.contains("Parcel awaiting collection") && texts.contains("RR123456785HK is ready"));
        // Opening message 1001 acknowledged only that message, so 1002 stays unread on the server.
        assertTrue(app.server.readNotifications.containsKey("85291234567/1001"));
        assertFalse(app.server.readNotifications.containsKey("85291234567/1002"));
    }

    @Test
    public void aPhoneWithoutMessagesSeesTheEmptyList() throws Exception {
        // This number has no messages on the stub server.
        String texts = AppStart.texts(open("92345678"));
        assertTrue(texts, texts.contains("No messages yet."));
    }

    @Test
    public void aPushMessageOpensItsMessageThroughTheStart() throws Exception {
        // Binds the phone first, so the tapped push leads to the user's message rather than the
        // binding flow.
        UserCenterTest.openUserCenter(app, "91234567");
        // Firebase hands the service the message; it posts a notification
        android.os.Bundle push = new android.os.Bundle();
        // The push data uses the keys msg_id, title and body; msg_id becomes the notification id
        // extra checked at the end.
        push.putString("msg_id", "1002");
        push.putString("title", "New postage rates");
        push.putString("body", "Postage rates change on 1 January.");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(push));
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        // Takes the first notification the manager holds, which is the one this push posted.
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New postage rates", shadowOf(posted).getContentTitle().toString());
        // a tap opens the start with the message id, which leads to the message's entry screen
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // Clearing the screen list means the search below sees only screens opened from this tap.
        app.screens.clear();
        app.follow(Robolectric.buildActivity(SplashActivity.class, tap).setup().get(), 30);
        NotificationEntryDetailsActivity entry = null;
        // Keeps the last entry screen found if more than one opened.
        for (android.app.Activity screen : app.screens) {
            if (screen instanceof NotificationEntryDetailsActivity) entry = (NotificationEntryDetailsActivity) screen;
        }
        // On failure the message lists every screen that opened.
        assertTrue(app.screens.toString(), entry != null);
        assertEquals("1002", entry.getIntent().getStringExtra("KEY_EXTRA_NOTIFICATION_ID"));
    }

    /**
     * Opens the user center for the number, clicks hboOaApiSeparator, then builds the notification
     * list from the intent that click started and idles so its rows load.
     */
    private NotificationCenterActivity open(String number) throws Exception {
        UserCenterHomeActivity center = UserCenterTest.openUserCenter(app, number);
        center.binding.hboOaApiSeparator.performClick();
        UserCenterTest.idle(5);
        NotificationCenterActivity list = Robolectric.buildActivity(NotificationCenterActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        UserCenterTest.idle(20);
        return list;
    }
}
